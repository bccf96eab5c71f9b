/*
 * Holds the list of hot-goods items nested under a response's data object.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class HotGoodsDataModel {
    private List<HotGoodsItemModel> list;

    public List<HotGoodsItemModel> getList() {
        return list;
    }
}
