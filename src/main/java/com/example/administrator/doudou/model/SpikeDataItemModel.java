/*
 * Holds one good in a list as five strings: name, caption, price, picture and id. The price stays
 * text, so arithmetic needs parsing first.
 */
package com.example.administrator.doudou.model;

public class SpikeDataItemModel {
    private String name;
    private String caption;
    private String new_price;
    private String picture;
    private String id;

    public String getName() {
        return name;
    }

    public String getCaption() {
        return caption;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getPicture() {
        return picture;
    }

    public String getId() {
        return id;
    }
}
