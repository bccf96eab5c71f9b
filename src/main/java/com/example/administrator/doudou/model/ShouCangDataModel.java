/*
 * Holds one good entry as strings: NAME, caption, price and the wheel_planting picture field. The
 * getter for the name is getNAME.
 */
package com.example.administrator.doudou.model;

public class ShouCangDataModel {
    private String caption;
    private String new_price;
    private String wheel_planting;
    private String NAME;



    public String getCaption() {
        return caption;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getWheel_planting() {
        return wheel_planting;
    }

    public String getNAME() {
        return NAME;
    }
}
