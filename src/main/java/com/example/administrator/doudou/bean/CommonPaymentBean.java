/*
 * Same success and message shape as AliPayBean but a separate type; absent keys leave the getters
 * returning null.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class CommonPaymentBean {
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
