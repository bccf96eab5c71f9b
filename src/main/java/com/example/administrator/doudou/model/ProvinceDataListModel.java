/*
 * Holds one province row as two strings: its id and its name.
 */
package com.example.administrator.doudou.model;

public class ProvinceDataListModel {
    private String id;
    private String province;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }
}
