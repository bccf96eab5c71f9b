/*
 * Generic reply with resultCode and msg strings, private with no setters, so only a JSON parser
 * fills them.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class CommonBean {
    @Expose
    private String resultCode;

    @Expose
    private String msg;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }
}
