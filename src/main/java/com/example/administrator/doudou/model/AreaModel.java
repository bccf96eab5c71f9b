/*
 * Wraps an area response: a message, an integer result code, and the AreaDataModel whose list
 * holds the rows.
 */
package com.example.administrator.doudou.model;

public class AreaModel {
    private String msg;
    private int resultCode;
    private AreaDataModel data;



    public String getMsg() {
        return msg;
    }

    public AreaDataModel getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
