/*
 * Holds a list of items with a separate total count, which is stored on its own and not derived
 * from the list size.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class SpikeDataModel {
    private int total;
    private List<SpikeDataItemModel> list;

    public int getTotal() {
        return total;
    }

    public List<SpikeDataItemModel> getList() {
        return list;
    }
}
