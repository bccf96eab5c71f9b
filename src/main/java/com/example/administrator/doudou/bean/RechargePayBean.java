/*
 * Maps a recharge payment reply of a success flag and a message, both read as strings, so a JSON
 * true arrives as "true".
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class RechargePayBean {

    @Expose
    private String success;
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
