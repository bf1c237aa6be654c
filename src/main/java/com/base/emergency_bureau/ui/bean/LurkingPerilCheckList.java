/*
 * Wraps a reply with a status, an untyped message and a data object whose list holds check
 * records. Each record follows one item from the check (user, date, description, type name, level,
 * sort) through correction (type, limit date, date, step, opinion, user, urls) and reception
 * (date, reception, receptionId), plus a standard and an organization type. Only the records are
 * Serializable, so one can be written out whole while the wrappers cannot.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

public class LurkingPerilCheckList {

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
         * Serializable without a declared serialVersionUID, so the JVM computes one from the class
         * shape, and adding or removing a field changes it.
         */
        public static class ListBean implements Serializable {

            private int id;
            /**
             * This status is a String that belongs to the record. It is separate from the int
             * status of the outer reply.
             */
            private String status;
            private String checkUser;
            private String checkDate;
            private String description;
            private String typeName;
            private String lurkingPerilLevel;
            private String sort;
            private String correctType;
            /**
             * The limit date and the other date fields are plain Strings, so any ordering or
             * comparison needs the caller to parse them first.
             */
            private String correctLimitDate;
            private String correctDate;
            private String lurkingPerilUrl;
            private String correctUrl;
            private String correctStep;
            private String correctOpinion;
            private String receptionDate;
            /**
             * Declared as Object, so its content type is decided by whatever fills it. Callers
             * must check the runtime type before casting.
             */
            private Object reception;
            /**
             * receptionId and correctUserId are ints that read 0 when unset, while the matching
             * names are Strings.
             */
            private int receptionId;
            private String correctUser;
            private int correctUserId;
            private String lurkingPerilStandard;
            private String organizationType;

            /**
             * Only id, lurkingPerilLevel, correctType, correctDate and receptionDate have setters.
             * The other fields can be read but not changed after the record is filled.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public String getCheckUser() {
                return checkUser;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public String getDescription() {
                return description;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getLurkingPerilLevel() {
                return lurkingPerilLevel;
            }

            public void setLurkingPerilLevel(String lurkingPerilLevel) {
                this.lurkingPerilLevel = lurkingPerilLevel;
            }

            public String getSort() {
                return sort;
            }

            public String getCorrectType() {
                return correctType;
            }

            public void setCorrectType(String correctType) {
                this.correctType = correctType;
            }

            public String getCorrectLimitDate() {
                return correctLimitDate;
            }

            public String getCorrectDate() {
                return correctDate;
            }

            public void setCorrectDate(String correctDate) {
                this.correctDate = correctDate;
            }

            public String getLurkingPerilUrl() {
                return lurkingPerilUrl;
            }

            public String getCorrectUrl() {
                return correctUrl;
            }

            public String getCorrectStep() {
                return correctStep;
            }

            public String getCorrectOpinion() {
                return correctOpinion;
            }

            public String getReceptionDate() {
                return receptionDate;
            }

            public void setReceptionDate(String receptionDate) {
                this.receptionDate = receptionDate;
            }

            public Object getReception() {
                return reception;
            }

            public int getReceptionId() {
                return receptionId;
            }

            public String getCorrectUser() {
                return correctUser;
            }

            public int getCorrectUserId() {
                return correctUserId;
            }

            public String getLurkingPerilStandard() {
                return lurkingPerilStandard;
            }

            public String getOrganizationType() {
                return organizationType;
            }
        }
    }
}
