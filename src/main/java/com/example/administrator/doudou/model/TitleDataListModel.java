/*
 * Holds one category row as strings: its id, its classifyName, the classifyId it belongs to and
 * its nextName text.
 */
package com.example.administrator.doudou.model;

public class TitleDataListModel {

    private String id;
    private String classifyName;
    private String classifyId;
    private String nextName;

    public String getClassifyName() {
        return classifyName;
    }

    public String getId() {
        return id;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getNextName() {
        return nextName;
    }
}
