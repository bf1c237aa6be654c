/*
 * Wraps a reply whose data object gives a clock time, a latitude and a longitude as Strings, and a
 * radius as a double. Only the top-level data has a setter.
 */
package com.base.emergency_bureau.ui.bean;

public class MapBean {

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

        private String clockTime;
        /**
         * The coordinates arrive as text, so they must be parsed into numbers before any numeric
         * use against radius.
         */
        private String latitude;
        private String longitude;
        private double radius;

        public String getClockTime() {
            return clockTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public double getRadius() {
            return radius;
        }
    }
}
