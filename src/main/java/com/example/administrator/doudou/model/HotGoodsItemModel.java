/*
 * Holds one listed good as strings: id, NAME, caption, price, picture and sales volume. The name
 * field and its getter are spelled in capitals, as getNAME.
 */
package com.example.administrator.doudou.model;

public class HotGoodsItemModel {
    private String caption;
    private String new_price;
    private String id;
    private String picture;
    private String sales_volume;
    private String NAME;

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

    public String getSales_volume() {
        return sales_volume;
    }

    public String getNAME() {
        return NAME;
    }
}
