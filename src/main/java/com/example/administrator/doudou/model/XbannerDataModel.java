/*
 * Wraps a response holding an integer result code, a message and a direct list of GoodsItemModel
 * picture entries.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class XbannerDataModel {
    private int resultCode;
    private String msg;
    private List<GoodsItemModel> data;

    public String getMsg() {
        return msg;
    }

    public List<GoodsItemModel> getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
