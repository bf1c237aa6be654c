/*
 * Wraps a reply with an int status, a String message, unlike the Object msg of the other beans,
 * and a data object describing one user. The user fields are id, name, login name, department, id
 * card, image path, post, rank and role, enterprise, education type, manager, a real-name flag,
 * factory time and a token. Most user fields have setters, so the object can be edited after it is
 * filled.
 */
package com.base.emergency_bureau.ui.bean;

public class UserBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is the only int. departId, postId, entId and managerId are Strings, so comparing them
         * with the int ids of EnterpriseBean or UserNameListBean needs a conversion.
         */
        private int id;
        private String name;
        private String loginName;
        private String departId;
        private String departName;
        /**
         * idCard and imgPath are plain Strings with setters; no format is checked here.
         */
        private String idCard;
        private String imgPath;
        private String postId;
        /**
         * name, post, educationType, managerId and isRealname have no setters, while the other
         * user fields do.
         */
        private String post;
        private String rank;
        private String role;
        private String entId;
        private String entName;
        private String educationType;
        private String manager;
        private String managerId;
        /**
         * isRealname is a String flag, not a boolean, so callers must compare its text.
         */
        private String isRealname;
        /**
         * factoryTime is a String, so any date handling needs parsing by the caller.
         */
        private String factoryTime;
        /**
         * token has both a getter and a setter, so it can be replaced in place; nothing here
         * clears it.
         */
        private String token;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPost() {
            return post;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEducationType() {
            return educationType;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getManagerId() {
            return managerId;
        }

        public String getIsRealname() {
            return isRealname;
        }

        public String getFactoryTime() {
            return factoryTime;
        }

        public void setFactoryTime(String factoryTime) {
            this.factoryTime = factoryTime;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
