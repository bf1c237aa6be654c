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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String status;
            private String checkUser;
            private String checkDate;
            private String description;
            private String typeName;
            private String lurkingPerilLevel;
            private String sort;
            private String correctType;
            private String correctLimitDate;
            private String correctDate;
            private String lurkingPerilUrl;
            private String correctUrl;
            private String correctStep;
            private String correctOpinion;
            private String receptionDate;
            private Object reception;
            private String correctUser;
            private int correctUserId;
            private String lurkingPerilStandard;
            private String organizationType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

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

            public String getCorrectLimitDate() {
                return correctLimitDate;
            }

            public void setCorrectLimitDate(String correctLimitDate) {
                this.correctLimitDate = correctLimitDate;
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

            public void setLurkingPerilUrl(String lurkingPerilUrl) {
                this.lurkingPerilUrl = lurkingPerilUrl;
            }

            public String getCorrectUrl() {
                return correctUrl;
            }

            public void setCorrectUrl(String correctUrl) {
                this.correctUrl = correctUrl;
            }

            public String getCorrectStep() {
                return correctStep;
            }

            public void setCorrectStep(String correctStep) {
                this.correctStep = correctStep;
            }

            public String getCorrectOpinion() {
                return correctOpinion;
            }

            public void setCorrectOpinion(String correctOpinion) {
                this.correctOpinion = correctOpinion;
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

            public void setReception(Object reception) {
                this.reception = reception;
            }

            public String getCorrectUser() {
                return correctUser;
            }

            public void setCorrectUser(String correctUser) {
                this.correctUser = correctUser;
            }

            public int getCorrectUserId() {
                return correctUserId;
            }

            public void setCorrectUserId(int correctUserId) {
                this.correctUserId = correctUserId;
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
        }
    }
}
