/*
 * Maps a reply whose data is a list of id and type pairs, next to the usual message and result
 * code; both values are kept as strings, and a missing list reads as null.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ParentFirstBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private List<ParentFirstData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<ParentFirstData> getData() {
        return data;
    }

    public class ParentFirstData {
        @Expose
        private String id;
        @Expose
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
