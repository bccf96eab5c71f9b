/*
 * Maps a reply of message and success, both strings; its fields match ShopSureGoodOrderSubBean
 * exactly.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class ShopSureGoodOrderBean {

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
