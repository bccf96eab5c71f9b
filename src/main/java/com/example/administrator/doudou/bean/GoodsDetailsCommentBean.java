/*
 * Gson model for a product's comment reply: resultCode, msg and a data array of comments. Each
 * comment has an id, content text, a username and head_pic, an insert_time, a pj_pic value and a
 * goods_id.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GoodsDetailsCommentBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    public class GoodsDetailsCommentData{
        @Expose
        private String id;
        @Expose
        private String content;
        @Expose
        private String head_pic;
        @Expose
        private String username;
        @Expose
        private String insert_time;
        @Expose
        private String pj_pic;
        @Expose
        private String goods_id;

        public String getPj_pic() {
            return pj_pic;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getGoods_id() {
            return goods_id;
        }

        /**
         * Raw text. Date formatting or sorting must parse it first, because string order matches
         * time order only for fixed-width formats.
         */
        public String getInsert_time() {
            return insert_time;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }
    }
    /**
     * Null when the key is absent; an empty JSON array yields an empty list.
     */
    @Expose
    private List<GoodsDetailsCommentData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<GoodsDetailsCommentData> getData() {
        return data;
    }
}
