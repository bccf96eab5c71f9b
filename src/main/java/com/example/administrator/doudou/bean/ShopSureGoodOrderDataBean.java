/*
 * Maps one goods entry for an order confirmation: brand, goods and user ids, postage, brand name,
 * picture ids and pictures, new price, caption and a quantity.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class ShopSureGoodOrderDataBean {

    @Expose
    private String brandId;
    /**
     * num is the only int field: a missing key leaves 0, a quoted "3" parses to 3, and non-numeric
     * text makes Gson throw JsonSyntaxException.
     */
    @Expose
    private int num;
    @Expose
    private String goodsId;
    @Expose
    private String postage;
    @Expose
    private String brandName;
    @Expose
    private String picIds;
    @Expose
    private String newPrice;
    @Expose
    private String pictures;
    @Expose
    private String userId;
    @Expose
    private String caption;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCaption() {
        return caption;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public int getNum() {
        return num;
    }

    public String getPicIds() {
        return picIds;
    }

    public String getPictures() {
        return pictures;
    }

    public String getPostage() {
        return postage;
    }

    public String getUserId() {
        return userId;
    }
}
