/*
 * Holds one membership level entry as strings: its id, level, icon picture, profile text and
 * member picture. The values are only read, never changed here.
 */
package com.example.administrator.doudou.model;

public class MemberDengJiDataModel {
    private String id;
    private String member_level;

    private String icon_pic;

    private String member_profile;
    private String member_pic;

    public String getMember_pic() {
        return member_pic;
    }

    public String getMember_profile() {
        return member_profile;
    }

    public String getId() {
        return id;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public String getMember_level() {
        return member_level;
    }
}
