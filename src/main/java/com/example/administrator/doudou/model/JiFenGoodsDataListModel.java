/*
 * Holds one item of a goods list as strings: id, NAME, caption, price, type, picture,
 * buy_integration and integration_id. None has a setter, and because buy_integration and the price
 * are text, any numeric use needs parsing first.
 */
package com.example.administrator.doudou.model;

public class JiFenGoodsDataListModel {
    private String id;
    private String NAME;
    private String caption;
    private String new_price;
    private String type;
    private String picture;
    private String buy_integration;
    private String integration_id;


    public String getIntegration_id() {
        return integration_id;
    }

    public String getBuy_integration() {
        return buy_integration;
    }

    public String getCaption() {
        return caption;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }

    public String getNAME() {
        return NAME;
    }
}
