/*
 * Holds one category entry as two strings: its id and its classifyName.
 */
package com.example.administrator.doudou.model;

public class GoodSelectOneTitleItemModel {
    private String id;
    private String classifyName;

    public String getClassifyName() {
        return classifyName;
    }

    public String getId() {
        return id;
    }
}
