/*
 * Maps an order payment reply with a success flag, an outTradeNo string and a message, all read as
 * strings through getters.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class ShopSureGoodOrderAliPayBean {

    @Expose
    private String success;
    @Expose
    private String outTradeNo;
    @Expose
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getMessage() {
        return message;
    }
}
