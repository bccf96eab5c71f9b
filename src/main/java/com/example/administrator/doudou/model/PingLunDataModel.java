/*
 * Holds four strings (the author's name and avatar, the post time and the text) with getters only.
 * Having no setters or constructor arguments, the fields stay null unless filled reflectively, as
 * Gson does.
 */
package com.example.administrator.doudou.model;

/**
 * One comment of a goods, as SelEvaluate_do gives it.
 */
public class PingLunDataModel {
    private String username;
    private String head_pic;
    private String insert_time;
    private String content;

    public String getUsername() {
        return username;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public String getContent() {
        return content;
    }
}
