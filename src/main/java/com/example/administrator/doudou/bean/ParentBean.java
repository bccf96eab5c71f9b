/*
 * Maps a paged content-list reply in which total and pages sit at the top level beside msg and
 * resultCode, while data wraps one list of entries with ids, picture, title, next_name,
 * browse_volume and content text.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ParentBean {

    @Expose
    private String msg;
    /**
     * Paging totals are read from the top level, not from data; if the JSON carries them
     * elsewhere, these fields stay null.
     */
    @Expose
    private String total;
    @Expose
    private String resultCode;
    @Expose
    private String pages;
    @Expose
    private ParentData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public ParentData getData() {
        return data;
    }

    public class ParentData {
        /**
         * Reaching the entries takes getData().getList(), and either step can be null when the
         * reply omits that part.
         */
        @Expose
        private List<ParentDataList> list;

        public List<ParentDataList> getList() {
            return list;
        }

        public class ParentDataList {

            /**
             * Snake_case keys bind here, whereas ParentSearchBean names similar values in
             * camelCase, such as channelClassifyNextId, so one class cannot parse both replies.
             */
            @Expose
            private String channel_classify_next_id;
            @Expose
            private String id;
            @Expose
            private String pic;
            @Expose
            private String title;
            @Expose
            private String next_name;
            @Expose
            private String browse_volume;
            @Expose
            private String content;

            public String getChannel_classify_next_id() {
                return channel_classify_next_id;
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

            public String getNext_name() {
                return next_name;
            }

            public String getBrowse_volume() {
                return browse_volume;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
