/*
 * Stand-in for okhttputils' GetBuilder (com.zhy:okhttputils, not served), which OkHttpUtils.get()
 * returns: a PostFormBuilder whose params go into the query.
 */
package com.zhy.http.okhttp.builder;

public class GetBuilder extends PostFormBuilder {
    public GetBuilder() {
        super(false);
    }
}
