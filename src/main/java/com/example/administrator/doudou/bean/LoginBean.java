/*
 * Gson model for a login reply: resultCode and msg, plus a data object whose only field is userId.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class LoginBean {

    public class LoginData{
        @Expose
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    /**
     * Null when the reply has no data key, so check it before calling getUserId().
     */
    @Expose
    private LoginData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public LoginData getData() {
        return data;
    }
}
