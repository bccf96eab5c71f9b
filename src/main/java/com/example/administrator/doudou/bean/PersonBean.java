/*
 * Maps a profile reply whose data holds tbId, nick name, sex, user id, head picture, account
 * balance, points and MyReferralcode, all as strings. Balance and points stay as the sent text, so
 * arithmetic on them needs parsing first.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class PersonBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private PersonData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public PersonData getData() {
        return data;
    }

    public class PersonData {
        @Expose
        private String tbId;
        @Expose
        private String nickName;
        @Expose
        private String sex;
        @Expose
        private String userId;
        @Expose
        private String headPic;
        @Expose
        private String accountBalance;
        @Expose
        private String points;
        /**
         * The field name starts with a capital M, and Gson binds it to the JSON key MyReferralcode
         * exactly, letter case included; renaming it to lower case would leave it null.
         */
        @Expose
        private String MyReferralcode;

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

        public String getMyReferralcode() {
            return MyReferralcode;
        }
    }
}
