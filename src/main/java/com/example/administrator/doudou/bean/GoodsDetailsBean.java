/*
 * Gson model for one product's detail reply: resultCode, msg and a single data object rather than
 * a list. The object holds display text, price, stock, sales, image references and further values
 * such as postage, favourite and integral, all as strings. Any arithmetic or comparison therefore
 * needs parsing first, for example Integer.parseInt(getStock()) before checking a quantity.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class GoodsDetailsBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    /**
     * Each missing key leaves its getter returning null, so a screen showing all twelve values
     * must guard each one.
     */
    public class GoodsDetailsData{
        @Expose
        private String postage;
        @Expose
        private String good_detail_pic;
        @Expose
        private String name;
        @Expose
        private String caption;
        @Expose
        private String new_price;
        @Expose
        private String countdown_over;
        @Expose
        private String wheel_planting;
        @Expose
        private String sales_volume;
        @Expose
        private String favourite;
        @Expose
        private String stock;
        @Expose
        private String buy_integration;
        @Expose
        private String integral;

        public String getPostage() {
            return postage;
        }

        public String getIntegral() {
            return integral;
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

        /**
         * Kept as raw text in whatever format the reply sends; nothing here parses it.
         */
        public String getCountdown_over() {
            return countdown_over;
        }

        public String getGood_detail_pic() {
            return good_detail_pic;
        }

        public String getStock() {
            return stock;
        }

        public String getFavourite() {
            return favourite;
        }

        public String getWheel_planting() {
            return wheel_planting;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public String getBuy_integration() {
            return buy_integration;
        }
    }
    /**
     * A single object, not a list; null if the reply has no data key.
     */
    @Expose
    private GoodsDetailsData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public GoodsDetailsData getData() {
        return data;
    }
}
