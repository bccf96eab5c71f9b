/*
 * Maps the reply to an order-creation request: besides the result code and message, its data
 * object carries only the new order's id, as a string.
 */
package com.example.administrator.doudou.bean;

import com.google.gson.annotations.Expose;

public class SureGoodOrderGenerateBean {

    @Expose
    private String msg;
    @Expose
    private String resultCode;
    @Expose
    private SureGoodOrderDataOrder data;

    public String getMsg() {
        return msg;
    }


    public String getResultCode() {
        return resultCode;
    }


    public SureGoodOrderDataOrder getData() {
        return data;
    }


    public class SureGoodOrderDataOrder {
        @Expose
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
