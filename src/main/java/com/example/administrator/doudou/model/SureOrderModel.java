/*
 * Wraps a response holding a message, an integer result code and one SureOrderDataModel.
 */
package com.example.administrator.doudou.model;

public class SureOrderModel {
    private String msg;
    private int resultCode;
    private SureOrderDataModel data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public SureOrderDataModel getData() {
        return data;
    }
}
