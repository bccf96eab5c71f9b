/*
 * Wraps a category-list response. Unlike the other wrappers, its fields are named Code, Msg and
 * Data, with capitals.
 */
package com.example.administrator.doudou.model;

import java.util.List;

public class GoodSelectOneTitleModel {
    private int Code;
    private String Msg;
    private List<GoodSelectOneTitleItemModel> Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public List<GoodSelectOneTitleItemModel> getData() {
        return Data;
    }
}
