/*
 * Holds the details of one good as read from a response: name, caption, price, stock, sales
 * volume, picture fields, integral, favourite state and postage.
 */
package com.example.administrator.doudou.model;

public class GoodDetailsDataModel {
    private String new_price;
    private String caption;
    private String countdown_over;
    private String good_detail_pic;
    private String stock;
    private String wheel_planting;
    private String sales_volume;
    private String name;
    private String favourite;
    private String integral;
    /**
     * Postage is the only float. Every other field, price included, is a string that callers must
     * parse before doing arithmetic.
     */
    private float postage;

    public float getPostage() {
        return postage;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCaption() {
        return caption;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getCountdown_over() {
        return countdown_over;
    }

    public String getGood_detail_pic() {
        return good_detail_pic;
    }

    public String getStock() {
        return stock;
    }

    public String getWheel_planting() {
        return wheel_planting;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public String getName() {
        return name;
    }

    public String getFavourite() {
        return favourite;
    }

    /**
     * This is the only setter, so favourite is the single field that code can change after the
     * object is filled.
     */
    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
