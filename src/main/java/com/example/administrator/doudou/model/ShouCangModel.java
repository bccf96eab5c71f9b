/*
 * Wraps a response holding a message, an integer result code and a direct list of
 * ShouCangDataModel entries.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class ShouCangModel {
    private String msg;
    private int resultCode;
    private List<ShouCangDataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<ShouCangDataModel> getData() {
        return data;
    }
}
