/*
 * Maps a shipment-tracking reply nested five levels deep: the bean's data holds logisticsMsg,
 * which holds its own msg, status and a result, and the result holds carrier and courier details
 * plus a list of time and status steps. Reaching the steps takes
 * getData().getLogisticsMsg().getResult().getList(), which throws NullPointerException if any
 * level is missing from the JSON.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SeeLogisticsBean {

    @Expose
    private String resultCode;
    @Expose
    private String msg;
    @Expose
    private SeeLogisticsData data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public SeeLogisticsData getData() {
        return data;
    }

    public class SeeLogisticsData {
        @Expose
        private LogisticsMsg logisticsMsg;

        public LogisticsMsg getLogisticsMsg() {
            return logisticsMsg;
        }

        public class LogisticsMsg {
            /**
             * A second msg field, distinct from the outer bean's msg; each binds to the msg key at
             * its own nesting level.
             */
            @Expose
            private String msg;
            @Expose
            private LogisticsMsgResult result;
            /**
             * Also a String; its values are not interpreted here, so callers compare against the
             * text they expect.
             */
            @Expose
            private String status;

            public String getMsg() {
                return msg;
            }

            public String getStatus() {
                return status;
            }

            public LogisticsMsgResult getResult() {
                return result;
            }

            public class LogisticsMsgResult {
                /**
                 * Carrier fields such as expName, expPhone, courier, courierPhone and expSite,
                 * plus issign, deliverystatus and type, are plain strings left null when their
                 * keys are absent.
                 */
                @Expose
                private String number;
                @Expose
                private String expName;
                @Expose
                private String issign;
                @Expose
                private String deliverystatus;
                @Expose
                private String type;
                @Expose
                private String expPhone;
                @Expose
                private String courier;
                @Expose
                private String courierPhone;
                @Expose
                private String expSite;
                /**
                 * Null when absent, empty for []; the steps keep the order of the JSON array,
                 * since nothing here sorts them by time.
                 */
                @Expose
                private List<LogisticsMsgResultList> list;

                public String getIssign() {
                    return issign;
                }

                public String getNumber() {
                    return number;
                }

                public String getExpName() {
                    return expName;
                }

                public String getDeliverystatus() {
                    return deliverystatus;
                }

                public String getCourier() {
                    return courier;
                }

                public String getExpSite() {
                    return expSite;
                }

                public String getExpPhone() {
                    return expPhone;
                }

                public String getCourierPhone() {
                    return courierPhone;
                }

                public String getType() {
                    return type;
                }

                public List<LogisticsMsgResultList> getList() {
                    return list;
                }

                public class LogisticsMsgResultList {
                    /**
                     * time is raw text with no date parsing, so sorting or formatting it is left
                     * to the caller.
                     */
                    @Expose
                    private String time;
                    @Expose
                    private String status;

                    public String getTime() {
                        return time;
                    }

                    public String getStatus() {
                        return status;
                    }
                }
            }
        }
    }
}
