/*
 * Holds the list of area rows nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class AreaDataModel {
    private List<AreaDataListModel> list;

    public List<AreaDataListModel> getList() {
        return list;
    }
}
