/*
 * Maps a reply of message and success, both strings, with the same fields as
 * ShopSureGoodOrderBean.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class ShopSureGoodOrderSubBean {

    @Expose
    private String message;
    @Expose
    private String success;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
