/*
 * Holds one entry of two strings: its advert value and its id.
 */
package com.example.administrator.doudou.model;

public class UserLunboDataModel {
    private String advert;
    private String id;

    public String getAdvert() {
        return advert;
    }

    public String getId() {
        return id;
    }
}
