/*
 * Maps a search reply whose data is a list of entries with browse count, next-classify id,
 * content, picture, commodity link, id and title. Keys are camelCase, unlike the snake_case keys
 * ParentBean reads for entries of a similar shape.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ParentSearchBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private List<ParentSearchData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<ParentSearchData> getData() {
        return data;
    }

    public class ParentSearchData {
        @Expose
        private String browseVolume;
        @Expose
        private String channelClassifyNextId;
        @Expose
        private String content;
        @Expose
        private String pic;
        /**
         * The link is stored as raw text with no URL checking, so code that opens it must handle a
         * null or malformed value.
         */
        @Expose
        private String commodityLink;
        @Expose
        private String id;
        @Expose
        private String title;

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
}
