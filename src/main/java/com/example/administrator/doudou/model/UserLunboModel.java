/*
 * Wraps a response of UserLunboDataModel entries. Its result code is a String, not an int as in
 * most wrappers here.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class UserLunboModel {
    private String msg;
    private String resultCode;
    private List<UserLunboDataModel> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<UserLunboDataModel> getData() {
        return data;
    }
}
