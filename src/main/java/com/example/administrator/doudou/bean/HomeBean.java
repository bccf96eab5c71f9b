/*
 * Gson model for the home page's paged product list: resultCode and msg, then data with page
 * counters, navigation-window fields and the current page's products. HomeData has every paging
 * field of GoodSelectBean's data plus navigatePages, navigateFirstPage and navigateLastPage. Its
 * item type has the same fields as HomeSearchBean's item but is a separate class, so the two
 * cannot be passed for each other. All values are Strings, so the caller parses numeric and
 * boolean ones.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HomeBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;

    /**
     * One product. Its name must arrive under the upper-case JSON key NAME, unlike
     * GoodSelectBean's lower-case name, or the field stays null.
     */
    public class HomeDataList {
        @Expose
        private String NAME;
        @Expose
        private String caption;
        @Expose
        private String new_price;
        @Expose
        private String id;
        @Expose
        private String picture;
        @Expose
        private String sales_volume;

        public String getCaption() {
            return caption;
        }

        public String getNew_price() {
            return new_price;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public String getNAME() {
            return NAME;
        }
    }

    /**
     * Nothing here computes the counters. To decide whether to load more, a caller checks
     * Boolean.parseBoolean(getHasNextPage()) or compares the parsed pageNum with the parsed pages;
     * page 3 of 3 means there is nothing further.
     */
    public class HomeData {
        @Expose
        private String total;
        @Expose
        private String pageSize;
        @Expose
        private String pageNum;
        @Expose
        private String size;
        @Expose
        private String startRow;
        @Expose
        private String endRow;
        @Expose
        private String pages;
        @Expose
        private String prePage;
        @Expose
        private String nextPage;
        @Expose
        private String isFirstPage;
        @Expose
        private String isLastPage;
        @Expose
        private String hasPreviousPage;
        @Expose
        private String hasNextPage;
        /**
         * The three navigate fields exist here but not in GoodSelectBean, so code shared across
         * the two replies cannot rely on them.
         */
        @Expose
        private String navigatePages;
        @Expose
        private String navigateFirstPage;
        @Expose
        private String navigateLastPage;
        @Expose
        private String lastPage;
        @Expose
        private String firstPage;
        /**
         * Null when the reply omits list.
         */
        @Expose
        private List<HomeDataList> list;

        public String getEndRow() {
            return endRow;
        }

        public String getFirstPage() {
            return firstPage;
        }

        public String getHasNextPage() {
            return hasNextPage;
        }

        public String getHasPreviousPage() {
            return hasPreviousPage;
        }

        public String getIsFirstPage() {
            return isFirstPage;
        }

        public String getIsLastPage() {
            return isLastPage;
        }

        public String getLastPage() {
            return lastPage;
        }

        public String getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public String getNavigateLastPage() {
            return navigateLastPage;
        }

        public String getNavigatePages() {
            return navigatePages;
        }

        public String getNextPage() {
            return nextPage;
        }

        public String getPageNum() {
            return pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getPages() {
            return pages;
        }

        public String getPrePage() {
            return prePage;
        }

        public String getSize() {
            return size;
        }

        public String getStartRow() {
            return startRow;
        }

        public String getTotal() {
            return total;
        }

        public List<HomeDataList> getList() {
            return list;
        }
    }

    @Expose
    private HomeData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public HomeData getData() {
        return data;
    }
}
