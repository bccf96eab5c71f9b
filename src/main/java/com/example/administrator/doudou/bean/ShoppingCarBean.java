/*
 * Maps a paged shopping-cart reply onto plain objects: the outer object carries a result code and
 * message, its data object carries paging figures, and each element of its list is one cart line.
 * Gson fills the fields by reflection, so field names must match the JSON keys, and no setters are
 * needed for reading. A cart line is the only part that can change after parsing, through its
 * quantity and selection setters, so screens can edit lines in place.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShoppingCarBean {

    @Expose
    private String resultCode;
    @Expose
    private ShoppingCarData data;
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ShoppingCarData getData() {
        return data;
    }

    /**
     * Holds the paging figures as strings exactly as sent, so a test such as hasNextPage must
     * compare text, for example "true".equals(getHasNextPage()), rather than read a boolean.
     */
    public static class ShoppingCarData {

        @Expose
        private String endRow;
        @Expose
        private String firstPage;

        @Expose
        private String hasNextPage;
        @Expose
        private String hasPreviousPage;
        @Expose
        private String isFirstPage;
        @Expose
        private String isLastPage;
        @Expose
        private String lastPage;
        @Expose
        private String navigateFirstPage;
        @Expose
        private String navigateLastPage;
        @Expose
        private String navigatePages;
        @Expose
        private String nextPage;
        @Expose
        private String pageNum;
        @Expose
        private String pageSize;
        @Expose
        private String pages;
        @Expose
        private String prePage;
        @Expose
        private String size;
        @Expose
        private String startRow;
        @Expose
        private String total;
        /**
         * Null when the reply has no list key, since Gson leaves missing fields unset.
         */
        @Expose
        private List<ShoppingCarDataList> list;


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

        public List<ShoppingCarDataList> getList() {
            return list;
        }

        public static class ShoppingCarDataList {
            @Expose
            private String goodsId;

            @Expose
            private String id;
            @Expose
            private String caption;
            /**
             * A primitive, so a missing key leaves it at 0 instead of null. setNumber overwrites
             * it in place when the quantity is edited.
             */
            @Expose
            private int number;
            @Expose
            private String cpic;
            @Expose
            private String price;
            @Expose
            private String user_id;
            /**
             * Filled from an isSelect key if the reply has one, and false otherwise. setSelect
             * changes only this in-memory object.
             */
            @Expose
            private boolean isSelect;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getUser_id() {
                return user_id;
            }


            public String getPrice() {
                return price;
            }

            public String getCaption() {
                return caption;
            }


            public String getCpic() {
                return cpic;
            }


            public String getId() {
                return id;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getGoodsId() {
                return goodsId;
            }
        }
    }
}
