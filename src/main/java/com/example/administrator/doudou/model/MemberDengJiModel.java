/*
 * Wraps a level-list response: a message, an integer result code and a direct list of
 * MemberDengJiDataModel entries, with no nested data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class MemberDengJiModel {
    private String msg;
    private int resultCode;
    private List<MemberDengJiDataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<MemberDengJiDataModel> getData() {
        return data;
    }
}
