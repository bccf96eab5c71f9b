/*
 * Maps a reply carrying a code and a message; the status key here is code, not resultCode.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class RegisterBean {

    @Expose
    private String code;
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
