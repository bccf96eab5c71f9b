/*
 * Holds one city row as strings: its name, its id and the id of the province it belongs to.
 */
package com.example.administrator.doudou.model;

public class CityDataListModel {
    private String city;
    private String id;
    private String provinceId;

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }
}
