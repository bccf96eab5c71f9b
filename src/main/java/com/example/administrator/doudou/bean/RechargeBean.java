/*
 * Maps a paged list of recharge options: unlike the other replies it has no msg or resultCode,
 * only currentPage, pageSize, totalPage and totalRecord at the top level, with the options under
 * content. Each option has sort, donation, first-charge donation, id, charge, isValid and name as
 * strings.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RechargeBean {

    @Expose
    private String currentPage;
    @Expose
    private String pageSize;
    /**
     * totalPage is read as sent; nothing here derives it from totalRecord and pageSize.
     */
    @Expose
    private String totalPage;
    @Expose
    private String totalRecord;
    @Expose
    private List<RechargeContent> content;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalRecord() {
        return totalRecord;
    }

    public List<RechargeContent> getContent() {
        return content;
    }

    public class RechargeContent {
        @Expose
        private String sort;
        @Expose
        private String donation;
        @Expose
        private String firstchargeDonation;
        @Expose
        private String id;
        @Expose
        private String charge;
        /**
         * isValid is a string, so a JSON boolean true arrives as "true" and a number 1 as "1";
         * callers must compare against the form the server uses.
         */
        @Expose
        private String isValid;
        @Expose
        private String name;

        public String getCharge() {
            return charge;
        }

        public String getDonation() {
            return donation;
        }

        public String getFirstchargeDonation() {
            return firstchargeDonation;
        }

        public String getId() {
            return id;
        }

        public String getIsValid() {
            return isValid;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }
}
