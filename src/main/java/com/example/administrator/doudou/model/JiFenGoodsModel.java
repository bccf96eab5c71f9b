/*
 * Wraps a goods response: an integer result code, a message, and a JiFenGoodsDataModel holding the
 * item list.
 */
package com.example.administrator.doudou.model;

public class JiFenGoodsModel {
    private int resultCode;
    private String msg;
    private JiFenGoodsDataModel data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public JiFenGoodsDataModel getData() {
        return data;
    }
}
