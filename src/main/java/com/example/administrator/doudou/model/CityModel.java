/*
 * Wraps a city response: an integer result code, a message, and the CityDataModel whose list holds
 * the city rows.
 */
package com.example.administrator.doudou.model;

public class CityModel {
    private int resultCode;
    private String msg;
    private CityDataModel data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public CityDataModel getData() {
        return data;
    }
}
