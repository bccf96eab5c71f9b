/*
 * Maps a reply carrying a message, a result code and a data object with one headPic string;
 * getData() is null when data is missing.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class PersonHeadBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private PersonHeadData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public PersonHeadData getData() {
        return data;
    }

    public class PersonHeadData {
        @Expose
        private String headPic;

        public String getHeadPic() {
            return headPic;
        }
    }
}
