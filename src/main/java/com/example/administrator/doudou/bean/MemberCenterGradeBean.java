/*
 * Holds one parsed server reply: a message, a result code and a list of grade entries, each with
 * two pictures, an id, a level and a profile text. Gson fills the private fields, and callers read
 * them through getters, since no setters or constructors are declared.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MemberCenterGradeBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    /**
     * Null when the reply has no data key or sends null; an empty JSON array gives an empty list.
     */
    @Expose
    private List<MemberCenterGradeData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<MemberCenterGradeData> getData() {
        return data;
    }

    public class MemberCenterGradeData {
        @Expose
        private String member_pic;
        @Expose
        private String id;
        @Expose
        private String icon_pic;
        @Expose
        private String member_level;
        @Expose
        private String member_profile;

        public String getMember_pic() {
            return member_pic;
        }

        public String getMember_profile() {
            return member_profile;
        }

        public String getId() {
            return id;
        }

        public String getIcon_pic() {
            return icon_pic;
        }

        public String getMember_level() {
            return member_level;
        }
    }
}
