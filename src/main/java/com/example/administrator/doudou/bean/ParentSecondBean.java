/*
 * Maps a reply whose data is a list of entries, each holding channel_classify_id, id, type and
 * next_name as strings, beside the message and result code.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ParentSecondBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private List<ParentSecondData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<ParentSecondData> getData() {
        return data;
    }

    public class ParentSecondData {
        /**
         * Snake_case field names must match the JSON keys exactly; a missing key leaves the
         * matching getter returning null.
         */
        @Expose
        private String channel_classify_id;
        @Expose
        private String id;
        @Expose
        private String type;
        @Expose
        private String next_name;

        public String getChannel_classify_id() {
            return channel_classify_id;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getNext_name() {
            return next_name;
        }
    }
}
