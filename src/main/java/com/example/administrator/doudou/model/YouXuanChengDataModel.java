/*
 * Holds the list of goods nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class YouXuanChengDataModel {
    private List<YouXuanChengDataListModel> list;

    public List<YouXuanChengDataListModel> getList() {
        return list;
    }
}
