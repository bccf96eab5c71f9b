/*
 * Holds what an order needs in one object: the buyer's address record id, phone, name and address
 * text, plus the good's id, name, brand, picture, caption, price and postage.
 */
package com.example.administrator.doudou.model;

public class SureOrderDataModel {
    private String useraddressId;
    private String phone;
    private String username;
    private String useradd;
    private String name;
    private String brandId;
    private String pictureId;
    private String picture;
    private String caption;
    /**
     * Price and postage are floats here, unlike the string prices in the list models, so they can
     * be added directly; for example, 12.5f + 3.0f gives 15.5f.
     */
    private float new_price;
    private String userId;
    private String goodsId;
    private float postage;

    public String getGoodsId() {
        return goodsId;
    }

    public String getCaption() {
        return caption;
    }

    public float getNew_price() {
        return new_price;
    }

    public String getUseradd() {
        return useradd;
    }

    public String getPicture() {
        return picture;
    }

    public float getPostage() {
        return postage;
    }

    public String getUseraddressId() {
        return useraddressId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getName() {
        return name;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Concatenating with an empty string means this never returns null: a null username comes back
     * as the text "null".
     */
    public String getUsername() {
        return (""+username);
    }

    public String getUserId() {
        return userId;
    }
}
