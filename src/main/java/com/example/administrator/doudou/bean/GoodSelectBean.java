/*
 * Gson model for a paged list of goods: resultCode and msg at the top, then data holding paging
 * counters and the current page's goods. Every paging value is declared as a String, so any
 * numeric or boolean value arrives as text and the caller parses it, for example
 * Integer.parseInt(getPageNum()) or Boolean.parseBoolean(getHasNextPage()). Field names must match
 * the JSON keys exactly, or the fields stay null.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GoodSelectBean {
    @Expose
    private String resultCode;
    @Expose
    private String msg;
    /**
     * Paging counters and the page's items, all filled straight from JSON. Nothing here computes
     * or cross-checks them, so pages, nextPage and the has/is flags are only as consistent as the
     * reply.
     */
    public class GoodSelectData{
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
        @Expose
        private String lastPage;
        @Expose
        private String firstPage;
        /**
         * One product on the page. new_price and sales_volume are text, so display formatting such
         * as a ¥ prefix is plain string concatenation.
         */
        public class GoodSelectDataList{
            @Expose
            private String name;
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

            public String getName() {
                return name;
            }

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
        }
        /**
         * Null if the reply omits list; an empty JSON array gives an empty list instead.
         */
        @Expose
        private List<GoodSelectDataList> list;

        public String getEndRow() {
            return endRow;
        }

        public String getFirstPage() {
            return firstPage;
        }

        /**
         * Holds text such as "true" or "false". Treating any non-null value as true would misread
         * "false", so parse it with Boolean.parseBoolean.
         */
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

        public List<GoodSelectDataList> getList() {
            return list;
        }
    }

    @Expose
    private GoodSelectData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public GoodSelectData getData() {
        return data;
    }
}
