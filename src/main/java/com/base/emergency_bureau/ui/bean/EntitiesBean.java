/*
 * Plain row of a specialId, a specialName and an isApprove flag kept as a String. Every field has
 * a getter and a setter, so a row can be built by hand.
 */
package com.base.emergency_bureau.ui.bean;

public class EntitiesBean {

    private int specialId;
    private String specialName;
    private String isApprove;

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }
}
