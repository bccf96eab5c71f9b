/*
 * Holds one channel list entry as strings: id, title, content, picture, browse volume, commodity
 * link and the channel classify next id it is filed under. browseVolume is text, so counting with
 * it needs parsing.
 */
package com.example.administrator.doudou.model;

public class YuErJingDataListModel {
    private String channelClassifyNextId;
    private String commodityLink;
    private String browseVolume;
    private String title;
    private String pic;
    private String id;
    private String content;

    public String getBrowseVolume() {
        return browseVolume;
    }

    public String getChannelClassifyNextId() {
        return channelClassifyNextId;
    }

    public String getCommodityLink() {
        return commodityLink;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
