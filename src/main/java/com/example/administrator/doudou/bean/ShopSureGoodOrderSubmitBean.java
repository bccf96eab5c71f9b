/*
 * Maps one order record with brand, goods, order, user and user-address ids, caption, quantity,
 * picture id, post fee, receiver name and mobile, status and unit price, each one a String read
 * through getters.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class ShopSureGoodOrderSubmitBean {

    @Expose
    private String brandId;
    @Expose
    private String caption;
    @Expose
    private String goodsId;
    /**
     * Quantity is a String here, while ShopSureGoodOrderDataBean reads its quantity num as an int,
     * so moving a value between the two needs Integer.parseInt or String.valueOf.
     */
    @Expose
    private String number;
    @Expose
    private String orderId;
    @Expose
    private String pictureId;
    @Expose
    private String postFee;
    @Expose
    private String receiver;
    @Expose
    private String receiverMobile;
    /**
     * status is kept as the sent text; no value is mapped to a meaning here.
     */
    @Expose
    private String status;
    @Expose
    private String unitPrice;
    @Expose
    private String userAddressId;
    @Expose
    private String userId;

    public String getBrandId() {
        return brandId;
    }

    public String getCaption() {
        return caption;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getStatus() {
        return status;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public String getUserId() {
        return userId;
    }
}
