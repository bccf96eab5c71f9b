/*
 * Maps a user-profile reply: a result code and message wrap one data object holding the user's id,
 * nickname, sex, avatar picture, points and account balance. Every value, numeric ones included,
 * is kept as a string, and all members are read-only getters filled by Gson.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class UserInfoBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;


    @Expose
    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public class UserInfoData {
        @Expose
        private String sex;
        @Expose
        private String userId;
        @Expose
        private String headPic;
        @Expose
        private String tbId;
        /**
         * Points and balance are text, so arithmetic or display formatting needs parsing first. A
         * missing key gives null, not zero.
         */
        @Expose
        private String points;
        @Expose
        private String accountBalance;
        @Expose
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getTbId() {
            return tbId;
        }

        public String getPoints() {
            return points;
        }
    }

}
