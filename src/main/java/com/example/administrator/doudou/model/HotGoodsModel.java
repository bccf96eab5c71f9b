/*
 * Wraps a hot-goods response: a message, an integer result code, and a HotGoodsDataModel holding
 * the item list.
 */
package com.example.administrator.doudou.model;

public class HotGoodsModel {
    private String msg;
    private int resultCode;
    private HotGoodsDataModel data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public HotGoodsDataModel getData() {
        return data;
    }
}
