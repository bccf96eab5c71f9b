/*
 * Maps the reply for one order: data holds the receiver, address, payment, post fee, status, goods
 * picture, caption, quantity, brand, unit price, shipping name and code, and creation time. Every
 * field is a String bound by its exact name to a JSON key, so renaming a field silently stops it
 * from being filled.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class OrderDetailsBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private OrderDetailsData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public OrderDetailsData getData() {
        return data;
    }

    /**
     * getData() returns null when the reply has no data object, so callers check it before reading
     * any detail.
     */
    public class OrderDetailsData {
        @Expose
        private String shippingName;
        @Expose
        private String orderId;
        @Expose
        private String goodsId;
        @Expose
        private String receiverName;
        @Expose
        private String receiverMobile;
        /**
         * Money values such as postFee, payMent and unitPrice stay as the sent text, so 10.00
         * keeps both decimals until a caller parses it.
         */
        @Expose
        private String postFee;
        @Expose
        private String orderStatus;
        /**
         * The capital M is part of the binding: the JSON key must be payMent exactly, or the field
         * stays null.
         */
        @Expose
        private String payMent;
        @Expose
        private String userAdd;
        @Expose
        private String userId;
        @Expose
        private String goodsPicture;
        @Expose
        private String goodsCaption;
        @Expose
        private String goodsNumber;
        /**
         * No date parsing happens here; createTime keeps whatever format the server sends.
         */
        @Expose
        private String createTime;
        @Expose
        private String brandName;
        @Expose
        private String unitPrice;
        @Expose
        private String shippingCode;

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getPostFee() {
            return postFee;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayMent() {
            return payMent;
        }

        public String getUserAdd() {
            return userAdd;
        }

        public String getUserId() {
            return userId;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public String getGoodsCaption() {
            return goodsCaption;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
