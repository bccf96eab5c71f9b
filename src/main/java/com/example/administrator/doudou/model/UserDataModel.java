/*
 * Holds a user's profile as strings: nickname, head picture, id, tb_id, account balance and
 * points. The balance and points are text, so numeric use needs parsing.
 */
package com.example.administrator.doudou.model;

public class UserDataModel {
    private String nick_name;
    private String head_pic;
    private String id;
    private String tb_id;
    private String account_balance;
    private String points;//积分


    public String getAccount_balance() {
        return account_balance;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getId() {
        return id;
    }

    public String getTb_id() {
        return tb_id;
    }

    public String getPoints() {
        return points;
    }
}
