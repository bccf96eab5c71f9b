/*
 * Wraps a goods response: an integer result code, a message, and a YouXuanChengDataModel whose
 * list holds the items.
 */
package com.example.administrator.doudou.model;

public class YouXuanChengModel {
    private int resultCode;
    private String msg;
    private YouXuanChengDataModel data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public YouXuanChengDataModel getData() {
        return data;
    }
}
