/*
 * Reply with success and message strings, set only by reflective parsing such as Gson; a missing
 * key stays null.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class AliPayBean {
    @Expose
    private String success;

    @Expose
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
