/*
 * Holds a member's display data as three strings: head picture, nickname and user level.
 */
package com.example.administrator.doudou.model;

public class MemberModel {
    private String headPic;
    private String nickName;
    private String userLevel;

    public String getUserLevel() {
        return userLevel;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }
}
