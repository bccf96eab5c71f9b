/*
 * Maps a paged order-list reply: the top level carries message and result code, data carries the
 * paging counters, and data.list carries one entry per ordered item with price, quantity, order
 * and goods ids, status and shipping fields. Nothing is computed here; every counter and flag is
 * kept as the text Gson read, so callers parse them before any arithmetic or test.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyOrderBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    /**
     * Null when the reply has no data object, which also leaves every paging value and the list
     * out of reach.
     */
    @Expose
    private MyOrderData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public MyOrderData getData() {
        return data;
    }

    public class MyOrderData {
        /**
         * Counters arrive as text: a JSON number 2 becomes "2", and a missing key leaves null,
         * which Integer.parseInt rejects with NumberFormatException.
         */
        @Expose
        private String total;
        @Expose
        private String pageNum;
        @Expose
        private String pageSize;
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
        /**
         * Flags are strings too; Boolean.parseBoolean gives true only for "true" in any letter
         * case, so null or a missing flag reads as false.
         */
        @Expose
        private String isFirstPage;
        @Expose
        private String isLastPage;
        @Expose
        private String hasPreviousPage;
        @Expose
        private String hasNextPage;
        @Expose
        private String navigatePages;
        @Expose
        private String navigateFirstPage;
        @Expose
        private String navigateLastPage;
        @Expose
        private String firstPage;
        @Expose
        private String lastPage;
        /**
         * Null if the key is absent or JSON null, empty for []; loops over getList() must guard
         * against null.
         */
        @Expose
        private List<MyOrderDataList> list;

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

        public List<MyOrderDataList> getList() {
            return list;
        }

        public class MyOrderDataList {
            /**
             * Kept as text, so a price such as 12.50 keeps its trailing zero and is not rounded
             * the way a floating-point field would be during parsing.
             */
            @Expose
            private String unit_price;
            @Expose
            private String number;
            @Expose
            private String order_id;
            @Expose
            private String name;
            @Expose
            private String picture;
            /**
             * Status is stored as sent; this class maps no status value to a meaning.
             */
            @Expose
            private String status;
            @Expose
            private String shippingCode;
            @Expose
            private String shippingName;
            @Expose
            private String caption;
            @Expose
            private String goods_id;

            public String getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getCaption() {
                return caption;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getPicture() {
                return picture;
            }

            public String getStatus() {
                return status;
            }

            public String getShippingCode() {
                return shippingCode;
            }

            public String getShippingName() {
                return shippingName;
            }
        }
    }
}
