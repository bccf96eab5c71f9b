/*
 * Wraps a goods-detail response: a message, an integer result code and one GoodDetailsDataModel,
 * not a list.
 */
package com.example.administrator.doudou.model;

public class GoodDetailsModel {
    private String msg;
    private int resultCode;
    private GoodDetailsDataModel data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public GoodDetailsDataModel getData() {
        return data;
    }
}
