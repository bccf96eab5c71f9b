/*
 * Gson model for a category reply: resultCode, msg and data holding a list of categories, each an
 * id with a classifyName, plus total and pages counts, all as strings.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GoodSelectFirstBean {
    @Expose
    private String resultCode;

    @Expose
    private String msg;

    public class GoodSelectFirstData{
        /**
         * One category entry pairing its id with the classifyName label; either is null if its key
         * is missing.
         */
        public class GoodSelectFirstDataList{
            @Expose
            private String classifyName;
            @Expose
            private String id;

            public String getClassifyName() {
                return classifyName;
            }

            public String getId() {
                return id;
            }
        }

        @Expose
        private List<GoodSelectFirstDataList> list;
        @Expose
        private String total;

        @Expose

        private String pages;

        public String getPages() {
            return pages;
        }

        public String getTotal() {
            return total;
        }

        public List<GoodSelectFirstDataList> getList() {
            return list;
        }
    }

    @Expose
    private GoodSelectFirstData data;

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public GoodSelectFirstData getData() {
        return data;
    }
}
