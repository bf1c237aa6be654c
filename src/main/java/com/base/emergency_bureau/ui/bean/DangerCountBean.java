package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DangerCountBean {

    private int status;
    private Object msg;
    private DataDTO data;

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

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO implements Serializable {

            private String description;
            private String typeName;
            private String checkDate;
            private String status;
            private String checkUser;
            private String lurkingPerilLevel;
            private String sort;
            private String correctType;
            private Object correctLimitDate;
            private Object correctDate;
            private String lurkingPerilUrl;
            private Object correctUrl;
            private Object correctStep;
            private String lurkingPerilStandard;
            private String organizationType;
            private Object correctOpinion;
            private Object receptionDate;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCheckUser() {
                return checkUser;
            }

            public void setCheckUser(String checkUser) {
                this.checkUser = checkUser;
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

            public void setSort(String sort) {
                this.sort = sort;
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

            public void setCorrectLimitDate(Object correctLimitDate) {
                this.correctLimitDate = correctLimitDate;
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

            public void setLurkingPerilUrl(String lurkingPerilUrl) {
                this.lurkingPerilUrl = lurkingPerilUrl;
            }

            public Object getCorrectUrl() {
                return correctUrl;
            }

            public void setCorrectUrl(Object correctUrl) {
                this.correctUrl = correctUrl;
            }

            public Object getCorrectStep() {
                return correctStep;
            }

            public void setCorrectStep(Object correctStep) {
                this.correctStep = correctStep;
            }

            public String getLurkingPerilStandard() {
                return lurkingPerilStandard;
            }

            public void setLurkingPerilStandard(String lurkingPerilStandard) {
                this.lurkingPerilStandard = lurkingPerilStandard;
            }

            public String getOrganizationType() {
                return organizationType;
            }

            public void setOrganizationType(String organizationType) {
                this.organizationType = organizationType;
            }

            public Object getCorrectOpinion() {
                return correctOpinion;
            }

            public void setCorrectOpinion(Object correctOpinion) {
                this.correctOpinion = correctOpinion;
            }

            public Object getReceptionDate() {
                return receptionDate;
            }

            public void setReceptionDate(Object receptionDate) {
                this.receptionDate = receptionDate;
            }
        }
    }
}
