/*
 * Wraps a reply whose data object describes one enterprise: its name, four region codes from
 * province down to town, an int entId, and a manager name with an int managerId.
 */
package com.base.emergency_bureau.ui.bean;

public class EnterpriseBean {

    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String entName;
        /**
         * The four region codes are Strings with no setters, so they can only come from whatever
         * fills the object.
         */
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String townCode;
        /**
         * entId and managerId are ints here and read 0 when unset, while UserBean keeps the same
         * ids as Strings.
         */
        private int entId;
        private String manager;
        private int managerId;

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getTownCode() {
            return townCode;
        }

        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public int getManagerId() {
            return managerId;
        }
    }
}
