/*
 * Holds the list of province rows nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class ProvinceDataModel {
    private List<ProvinceDataListModel> list;

    public List<ProvinceDataListModel> getList() {
        return list;
    }
}
