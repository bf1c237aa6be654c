package com.base.emergency_bureau.ui.bean;

public class UserServiceBean {

    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String serviceTel;
        private String listingStandardUrl;
        private String support;
        private String operationManualUrl;

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getListingStandardUrl() {
            return listingStandardUrl;
        }

        public void setListingStandardUrl(String listingStandardUrl) {
            this.listingStandardUrl = listingStandardUrl;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public String getOperationManualUrl() {
            return operationManualUrl;
        }

        public void setOperationManualUrl(String operationManualUrl) {
            this.operationManualUrl = operationManualUrl;
        }
    }
}
