/*
 * Stores the signed-in user's profile and login state as flat string keys in one private
 * preferences file. Access goes through static getter and setter pairs, each taking a Context.
 * Each pair uses the same literal key for reading and writing. Every write goes through apply, so
 * the next read sees the value at once while the disk write happens in the background.
 */
package com.base.emergency_bureau.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, kept in SharedPreferences. Every getter returns "" when nothing is
 * stored; a setter given null removes the value.
 */
public class UserInfoSP {

    /**
     * Every key of this class lives in this one file, opened in private mode so that other apps
     * cannot read it.
     */
    private static final String SP_NAME = "user_info";

    /** Passed to setLoginOut after a successful login. */
    public static final boolean LOGIN_IN_FLAG = false;
    /** Passed to setLoginOut on logout. */
    public static final boolean LOGIN_OUT_FLAG = true;

    /**
     * The stored flag means "logged out", which is why LOGIN_IN_FLAG is false and LOGIN_OUT_FLAG
     * is true: after login the stored value is false, and after logout it is true.
     */
    private static final String KEY_LOGIN_OUT = "loginOut";

    /**
     * Looked up on each call; Android keeps one SharedPreferences object per file name, so this
     * does not reopen the file each time.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // Returns "" for a missing key, so callers test for an empty string rather than for null.
        return getSp(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // apply writes asynchronously: a read right after the call already sees the new string,
        // but the disk copy follows later.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void setLoginOut(Context context, boolean loginOut) {
        getSp(context).edit().putBoolean(KEY_LOGIN_OUT, loginOut).apply();
    }

    /**
     * True when the user has logged out or has never logged in.
     */
    public static boolean isUserLoginOut(Context context) {
        // Only after setLoginOut stores false (LOGIN_IN_FLAG) does this return false; the default
        // of true covers a file with no flag stored yet.
        return getSp(context).getBoolean(KEY_LOGIN_OUT, true);
    }

    /**
     * The id is kept as a string; an empty result means that no id has been stored.
     */
    public static String getId(Context context) {
        return getString(context, "id");
    }

    public static void setId(Context context, String value) {
        setString(context, "id", value);
    }

    public static String getRealName(Context context) {
        return getString(context, "realName");
    }

    public static void setRealName(Context context, String value) {
        setString(context, "realName", value);
    }

    public static String getLoginName(Context context) {
        return getString(context, "loginName");
    }

    public static void setLoginName(Context context, String value) {
        setString(context, "loginName", value);
    }

    public static String getLoginPassword(Context context) {
        return getString(context, "loginPassword");
    }

    public static void setLoginPassword(Context context, String value) {
        setString(context, "loginPassword", value);
    }

    /**
     * The enterprise id is stored as text and comes back as "" when absent, like every other value
     * here.
     */
    public static String getEntId(Context context) {
        return getString(context, "entId");
    }

    public static void setEntId(Context context, String value) {
        setString(context, "entId", value);
    }

    public static String getEntName(Context context) {
        return getString(context, "entName");
    }

    public static void setEntName(Context context, String value) {
        setString(context, "entName", value);
    }

    public static String getPostId(Context context) {
        return getString(context, "postId");
    }

    public static void setPostId(Context context, String value) {
        setString(context, "postId", value);
    }

    public static String getPostName(Context context) {
        return getString(context, "postName");
    }

    public static void setPostName(Context context, String value) {
        setString(context, "postName", value);
    }

    public static String getDepartId(Context context) {
        return getString(context, "departId");
    }

    public static void setDepartId(Context context, String value) {
        setString(context, "departId", value);
    }

    public static String getDepartName(Context context) {
        return getString(context, "departName");
    }

    public static void setDepartName(Context context, String value) {
        setString(context, "departName", value);
    }

    public static String getIdCard(Context context) {
        return getString(context, "idCard");
    }

    public static void setIdCard(Context context, String value) {
        setString(context, "idCard", value);
    }

    public static String getImgPath(Context context) {
        return getString(context, "imgPath");
    }

    public static void setImgPath(Context context, String value) {
        setString(context, "imgPath", value);
    }

    public static String getRank(Context context) {
        return getString(context, "rank");
    }

    public static void setRank(Context context, String value) {
        setString(context, "rank", value);
    }

    public static String getRole(Context context) {
        return getString(context, "role");
    }

    public static void setRole(Context context, String value) {
        setString(context, "role", value);
    }

    public static String getEducationId(Context context) {
        return getString(context, "educationId");
    }

    public static void setEducationId(Context context, String value) {
        setString(context, "educationId", value);
    }

    public static String getIsReal(Context context) {
        return getString(context, "isReal");
    }

    /**
     * isReal is kept as text, so callers compare strings rather than reading a boolean.
     */
    public static void setIsReal(Context context, String value) {
        setString(context, "isReal", value);
    }

    public static String getFactoryTime(Context context) {
        return getString(context, "factoryTime");
    }

    public static void setFactoryTime(Context context, String value) {
        setString(context, "factoryTime", value);
    }

    public static String getManager(Context context) {
        return getString(context, "manager");
    }

    public static void setManager(Context context, String value) {
        setString(context, "manager", value);
    }

    /**
     * Writes the key "managerId", which is separate from the "manager" key that getManager reads.
     */
    public static void setManagerID(Context context, String value) {
        setString(context, "managerId", value);
    }

    /**
     * Reads the same "listingStandardUrl" key that setListingStandardUrl writes, despite this
     * getter's name.
     */
    public static String getSetListingStandardUrl(Context context) {
        return getString(context, "listingStandardUrl");
    }

    public static void setListingStandardUrl(Context context, String value) {
        setString(context, "listingStandardUrl", value);
    }
}
