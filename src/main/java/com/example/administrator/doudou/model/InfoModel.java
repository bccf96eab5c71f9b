/*
 * Carries one boolean, fixed at construction and only readable afterwards.
 */
package com.example.administrator.doudou.model;

public class InfoModel {
    private boolean flag;

    public InfoModel(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
