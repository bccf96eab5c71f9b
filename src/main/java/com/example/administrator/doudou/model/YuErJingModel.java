/*
 * Wraps a response holding an integer result code, a message and a YuErJingDataModel with the
 * entry list.
 */
package com.example.administrator.doudou.model;

public class YuErJingModel {
    private int resultCode;
    private String msg;
    private YuErJingDataModel data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public YuErJingDataModel getData() {
        return data;
    }
}
