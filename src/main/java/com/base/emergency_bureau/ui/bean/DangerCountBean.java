/*
 * Holds an answer whose data wraps a list of entries, each one record with its description, type,
 * check and correction fields. Only the entry class is Serializable, so a single entry can travel
 * in an Intent or Bundle extra, while the outer answer and DataDTO cannot.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DangerCountBean {

    private int status;
    private Object msg;
    /**
     * status here is an int, while each entry's status below is a string.
     */
    private DataDTO data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Adding a field of a non-serializable type would make writing an entry into an extra fail
         * at run time.
         */
        public static class ListDTO implements Serializable {

            private String description;
            private String typeName;
            private String checkDate;
            /**
             * Kept as text, not as a number like the outer status.
             */
            private String status;
            private String checkUser;
            private String lurkingPerilLevel;
            private String sort;
            private String correctType;
            /**
             * Typed Object, so a reader must check for null and the runtime type before using the
             * value as a date or as text.
             */
            private Object correctLimitDate;
            private Object correctDate;
            private String lurkingPerilUrl;
            private Object correctUrl;
            private Object correctStep;
            private String lurkingPerilStandard;
            private String organizationType;
            private Object correctOpinion;
            /**
             * Like the other Object fields, this stays null when the answer leaves it out.
             */
            private Object receptionDate;

            public String getDescription() {
                return description;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public String getStatus() {
                return status;
            }

            public String getCheckUser() {
                return checkUser;
            }

            public String getLurkingPerilLevel() {
                return lurkingPerilLevel;
            }

            /**
             * Only lurkingPerilLevel, correctType and correctDate have setters, so these three
             * alone can be changed after parsing.
             */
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

            public Object getCorrectLimitDate() {
                return correctLimitDate;
            }

            public Object getCorrectDate() {
                return correctDate;
            }

            public void setCorrectDate(Object correctDate) {
                this.correctDate = correctDate;
            }

            public String getLurkingPerilUrl() {
                return lurkingPerilUrl;
            }

            public Object getCorrectUrl() {
                return correctUrl;
            }

            public Object getCorrectStep() {
                return correctStep;
            }

            public String getLurkingPerilStandard() {
                return lurkingPerilStandard;
            }

            public String getOrganizationType() {
                return organizationType;
            }

            public Object getCorrectOpinion() {
                return correctOpinion;
            }

            public Object getReceptionDate() {
                return receptionDate;
            }
        }
    }
}
