/*
 * Holds the list of city rows nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class CityDataModel {
    private List<CityDataListModel> list;

    public List<CityDataListModel> getList() {
        return list;
    }
}
