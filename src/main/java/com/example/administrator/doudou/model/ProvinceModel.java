/*
 * Wraps a province response. Its result code is a String here, so compare it as text with equals,
 * not numerically.
 */
package com.example.administrator.doudou.model;

public class ProvinceModel {
    private String msg;
    private String  resultCode;
    private ProvinceDataModel data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ProvinceDataModel getData() {
        return data;
    }
}
