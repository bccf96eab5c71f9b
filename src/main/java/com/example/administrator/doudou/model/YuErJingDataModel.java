/*
 * Holds the list of entries nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class YuErJingDataModel {
    private List<YuErJingDataListModel> list;

    public List<YuErJingDataListModel> getList() {
        return list;
    }
}
