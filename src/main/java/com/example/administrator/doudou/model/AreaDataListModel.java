/*
 * Holds one area row as strings: its name, its own id and the id of the city it belongs to.
 */
package com.example.administrator.doudou.model;

public class AreaDataListModel {
    private String cityId;
    private String area;
    private String id;

    public String getArea() {
        return area;
    }

    public String getCityId() {
        return cityId;
    }

    public String getId() {
        return id;
    }
}
