/*
 * Wraps a response holding a message, an integer result code and a direct list of PingLunDataModel
 * entries, with no nested data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class PingLunModel {
    private String msg;
    private int resultCode;
    private List<PingLunDataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<PingLunDataModel> getData() {
        return data;
    }
}
