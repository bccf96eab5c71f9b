/*
 * Holds one saved address of a user as strings read from a response: the address text, name,
 * phone, owner id, record id and a default marker. It has no setters, so code can only read it.
 */
package com.example.administrator.doudou.model;

public class AddressDataModel {
    private String useradd;
    private String username;
    private String userId;
    private String id;
    private String id_default_add;
    private String phone;

    public String getId_default_add() {
        return id_default_add;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getUseradd() {
        return useradd;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
