/*
 * Holds one listed good as six strings: name, caption, price, picture, id and sales volume. Price
 * and sales volume stay text, so sorting or arithmetic on them needs parsing first.
 */
package com.example.administrator.doudou.model;

public class YouXuanChengDataListModel {
    private String name;
    private String caption;
    private String new_price;
    private String picture;
    private String id;
    private String sales_volume;

    public String getName() {
        return name;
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

    public String getPicture() {
        return picture;
    }

    public String getSales_volume() {
        return sales_volume;
    }
}
