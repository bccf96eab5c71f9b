/*
 * Wraps an address-list response: a message, an integer result code and a list of AddressDataModel
 * entries, which stays null if never set.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class AddressModel {
    private String msg;
    private int resultCode;
    private List<AddressDataModel> data;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<AddressDataModel> getData() {
        return data;
    }
}
