/*
 * Holds the list of goods items nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class JiFenGoodsDataModel {
    private List<JiFenGoodsDataListModel> list;

    public List<JiFenGoodsDataListModel> getList() {
        return list;
    }
}
