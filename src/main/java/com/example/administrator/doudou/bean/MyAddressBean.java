/*
 * Maps a reply whose data is a list of address entries, each with ids, receiver name, address
 * text, zip code, phone and a default-address field. Every value is a String, so numeric ids and
 * flags come back as their text.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyAddressBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private List<MyAddressData> data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<MyAddressData> getData() {
        return data;
    }

    public class MyAddressData {

        @Expose
        private String id;
        @Expose
        private String userId;
        @Expose
        private String username;
        @Expose
        private String useradd;
        @Expose
        private String zipCode;
        /**
         * Bound to the JSON key id_default_add by field name; a JSON number or boolean here
         * becomes its text, such as 1 turning into "1", so tests on it must be string comparisons.
         */
        @Expose
        private String id_default_add;
        @Expose
        private String phone;

        public String getZipCode() {
            return zipCode;
        }

        public String getId_default_add() {
            return id_default_add;
        }

        public String getPhone() {
            return phone;
        }

        public String getId() {
            return id;
        }

        public String getUseradd() {
            return useradd;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }
}
