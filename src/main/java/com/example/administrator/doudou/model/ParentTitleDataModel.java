/*
 * Holds one sub-category entry as strings: its id, the channel classify id it belongs under, a
 * type, and next_name.
 */
package com.example.administrator.doudou.model;

public class ParentTitleDataModel {
    private String id;
    private String channel_classify_id;
    private String type;
    private String next_name;


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getChannel_classify_id() {
        return channel_classify_id;
    }

    public String getNext_name() {
        return next_name;
    }
}
