/*
 * Carries a reply whose data is a list of rows with an int specialId, a specialName and two
 * booleans, choose and check. Every row field has a setter, so a row can be built by hand or
 * flipped in place.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class EntSpeciaListBean {

    private int status;
    private Object msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int specialId;
        private String specialName;
        /**
         * Both booleans start false when never assigned. Nothing here ties choose and check
         * together, so each must be set on its own.
         */
        private boolean choose;
        private boolean check;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
