/*
 * Gson model for a sub-category reply: resultCode, msg, and data wrapping a list of entries.
 * Unlike the other paged replies, data here has no paging counters.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GoodSelectSecondBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    public class GoodSelectSecondData{
        /**
         * Each entry carries two separate ids, its own id and classifyId, read from different JSON
         * keys, plus nextName as its text.
         */
        public class GoodSelectSecondDataList{
            @Expose
            private String classifyId;
            @Expose
            private String id;
            @Expose
            private String nextName;

            public String getClassifyId() {
                return classifyId;
            }

            public String getId() {
                return id;
            }

            public String getNextName() {
                return nextName;
            }
        }

        @Expose
        private List<GoodSelectSecondDataList> list;

        public List<GoodSelectSecondDataList> getList() {
            return list;
        }
    }
    @Expose
    private GoodSelectSecondData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public GoodSelectSecondData getData() {
        return data;
    }
}
