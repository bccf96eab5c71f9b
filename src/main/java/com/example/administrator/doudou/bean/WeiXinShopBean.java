/*
 * Holds the same six payment values as the data object of WeiXinPayBean, but at the top level with
 * no result envelope, so it fits JSON that contains just those keys. All fields are strings and
 * read-only.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class WeiXinShopBean {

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
