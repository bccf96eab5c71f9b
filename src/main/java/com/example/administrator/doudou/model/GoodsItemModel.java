/*
 * Holds one picture entry as strings: its record id, the goods id it points to, a parenting
 * channel id, and the picture's name and URL.
 */
package com.example.administrator.doudou.model;

public class GoodsItemModel {
    private String goodsId;
    private String id;
    private String parentingChannelId;
    private String pictureWheelName;
    private String pictureWheelUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getParentingChannelId() {
        return parentingChannelId;
    }

    public String getPictureWheelName() {
        return pictureWheelName;
    }

    public String getPictureWheelUrl() {
        return pictureWheelUrl;
    }
}
