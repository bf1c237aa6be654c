/*
 * Holds a server answer: a status code, a message and a data block with a service phone number, a
 * support text and two document addresses. Only the data block and its listing-standard address
 * have setters, so they are the only values that can be replaced after the object is built.
 */
package com.base.emergency_bureau.ui.bean;

public class UserServiceBean {

    private int status;
    /**
     * Typed as Object, so the message is not bound to one JSON value type.
     */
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

        private String serviceTel;
        private String listingStandardUrl;
        private String support;
        private String operationManualUrl;

        public String getServiceTel() {
            return serviceTel;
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

        public String getOperationManualUrl() {
            return operationManualUrl;
        }
    }
}
