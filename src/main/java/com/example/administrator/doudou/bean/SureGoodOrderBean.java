/*
 * Maps a reply that returns the details of one good: a result code and message wrap a single data
 * object holding ids, caption, price, postage, picture and owner name. All values arrive as
 * strings and are read only through getters, so nothing here changes after Gson fills it.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class SureGoodOrderBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private SureGoodOrderData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public SureGoodOrderData getData() {
        return data;
    }

    public class SureGoodOrderData {
        @Expose
        private String goodsId;
        @Expose
        private String brandId;
        @Expose
        private String caption;
        /**
         * Price and postage stay as text, so any sum of new_price and postage must parse both
         * first; for example "12.50" and "5" give 17.50.
         */
        @Expose
        private String new_price;
        @Expose
        private String userId;
        @Expose
        private String picture;
        @Expose
        private String pictureId;
        @Expose
        private String postage;
        @Expose
        private String name;

        public String getPostage() {
            return postage;
        }

        public String getPictureId() {
            return pictureId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getName() {
            return name;
        }

        public String getCaption() {
            return caption;
        }

        public String getNew_price() {
            return new_price;
        }

        public String getUserId() {
            return userId;
        }

        public String getPicture() {
            return picture;
        }
    }
}
