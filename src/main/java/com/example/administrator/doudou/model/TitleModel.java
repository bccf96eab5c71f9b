/*
 * Wraps a category response: an integer result code, a message, and a TitleDataModel carrying the
 * paged rows.
 */
package com.example.administrator.doudou.model;

public class TitleModel {
    private int resultCode;
    private String msg;
    private TitleDataModel data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public TitleDataModel getData() {
        return data;
    }
}
