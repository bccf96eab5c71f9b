/*
 * Holds one page of category rows, with an integer page count and a total kept apart from the list
 * itself.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class TitleDataModel {
    private int pages;
    private List<TitleDataListModel> list;
    private int total;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<TitleDataListModel> getList() {
        return list;
    }
}
