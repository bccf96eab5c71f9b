/*
 * Wraps a user response: a message, an integer result code and a list of UserDataModel entries,
 * not a single user.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class UserModel {
    private String msg;
    private int resultCode;
    private List<UserDataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<UserDataModel> getData() {
        return data;
    }
}
