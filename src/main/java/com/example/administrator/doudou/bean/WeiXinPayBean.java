/*
 * Maps a payment-preparation reply whose envelope uses message and success keys, not the msg and
 * resultCode used by the other replies, so success checks must read getSuccess. Its data object
 * carries six payment values as strings: partner id, prepay id, nonce, app id, signature and
 * timestamp.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class WeiXinPayBean {

    @Expose
    private WeiXinPayData data;
    @Expose
    private String message;
    @Expose
    private String success;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public WeiXinPayData getData() {
        return data;
    }

    public class WeiXinPayData {
        @Expose
        private String partnerid;
        @Expose
        private String prepayId;
        @Expose
        private String nonceStr;
        @Expose
        private String appid;
        @Expose
        private String sign;
        @Expose
        private String timeStamp;

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getAppid() {
            return appid;
        }

        public String getSign() {
            return sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }
    }
}
