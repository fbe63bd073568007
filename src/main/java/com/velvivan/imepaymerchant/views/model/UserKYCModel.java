/*
 * Holds an id, a name and an extra string with plain getters and setters. The constructor leaves
 * Extra null until setExtra is called.
 */
package com.velvivan.imepaymerchant.views.model;

public class UserKYCModel {
    String Id;
    String Name;
    String Extra;

    public UserKYCModel(String id, String name) {
        Id = id;
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }
}
