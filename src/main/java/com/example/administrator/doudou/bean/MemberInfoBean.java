/*
 * Maps a reply of message, result code and one data object holding the head picture, nick name and
 * user level, all as strings.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class MemberInfoBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    /**
     * Null when the reply has no data object, so getData().getNickName() needs a null check first.
     */
    @Expose
    private MemberInfoData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public MemberInfoData getData() {
        return data;
    }

    public class MemberInfoData {
        @Expose
        private String headPic;
        @Expose
        private String nickName;
        @Expose
        private String userLevel;

        public String getUserLevel() {
            return userLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
