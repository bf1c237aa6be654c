/*
 * Wraps a reply holding a status, an untyped message and a data object whose list holds drill
 * records: name, place, date, type and five url fields for script, scheme, picture, sign and
 * video. Only the inner records are Serializable, so a single record can be written out whole; the
 * outer wrapper and the data holder cannot.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

public class EmergencyDrillBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable at this level only. Every field is a String, so default serialization needs
         * nothing further from the field types.
         */
        public static class ListBean implements Serializable {

            private String name;
            private String place;
            private String date;
            private String type;
            private String scriptUrl;
            private String schemeUrl;
            private String picUrl;
            private String signUrl;
            private String videoUrl;

            public String getName() {
                return name;
            }

            public String getPlace() {
                return place;
            }

            public String getDate() {
                return date;
            }

            public String getType() {
                return type;
            }

            /**
             * Type is the only record field with a setter, so it alone can be rewritten after the
             * object is filled.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getScriptUrl() {
                return scriptUrl;
            }

            public String getSchemeUrl() {
                return schemeUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getSignUrl() {
                return signUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
