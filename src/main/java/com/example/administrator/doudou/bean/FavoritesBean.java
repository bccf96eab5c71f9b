/*
 * Gson model for a favorites reply: resultCode and msg plus a data array whose elements become
 * FavoritesData items. Field names are the JSON keys verbatim, including the upper-case NAME.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FavoritesBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    /**
     * One favorite entry. Every value, the price included, is a String, so a caller that needs a
     * number must parse new_price itself.
     */
    public class FavoritesData{
        @Expose
        private String id;
        @Expose
        private String NAME;
        @Expose
        private String caption;
        @Expose
        private String new_price;
        @Expose
        private String picture;

        public String getCaption() {
            return caption;
        }

        public String getNew_price() {
            return new_price;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getNAME() {
            return NAME;
        }
    }

    /**
     * Null when the reply has no data key, so check before iterating.
     */
    @Expose
    private List<FavoritesData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<FavoritesData> getData() {
        return data;
    }
}
