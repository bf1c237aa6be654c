package com.base.emergency_bureau;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fresh accounts on the backend stand-in (password 123456), made through its own API, for tests
 * that change an account and must not disturb the seeded ones.
 */
public final class Accounts {
    private static int next = (int) (System.nanoTime() % 1_000_000);

    private Accounts() {
    }

    /** A mobile number no account has yet. */
    public static synchronized String freshPhone() {
        return String.format("159%08d", next++ % 100_000_000);
    }

    /** Registers a new account; verified ones are bound to enterprise 1 as 操作岗/操作工. */
    public static String newUser(boolean verified) {
        String phone = freshPhone();
        register(phone);
        if (verified) {
            int id = userId(phone, "123456");
            post("RealName", "{\"id\":" + id + ",\"name\":\"测试" + phone.substring(7) + "\",\"idCard\":\"330106199001010000\","
                    + "\"entId\":1,\"entName\":\"示例化工有限公司\",\"postId\":\"3,31\",\"post\":\"操作岗,操作工\","
                    + "\"factoryTime\":\"2020-01-01\"}");
        }
        return phone;
    }

    /** Registers the phone (password 123456) with a code that the stand-in's SMS service sent to it. */
    public static JsonObject register(String phone) {
        get(System.getProperty("emergency_bureau.server") + "?Action=SendSms&PhoneNumbers=" + phone
                + "&TemplateParam=%7B%22code%22%3A%22246810%22%7D");
        return post("UserRegistered", "{\"loginName\":\"" + phone + "\",\"password\":\"123456\",\"code\":\"246810\"}");
    }

    public static int userId(String phone, String password) {
        JsonObject r = post("UserLogin", "{\"loginName\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        return r.getAsJsonObject("data").get("id").getAsInt();
    }

    /** Posts a JSON body to /app/name and returns the answer; fails unless its status is 0. */
    public static JsonObject post(String name, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("emergency_bureau.server") + "app/" + name).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject r = new JsonParser().parse(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (r.get("status").getAsInt() != 0) {
                throw new AssertionError(name + ": " + r);
            }
            return r;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** GETs a URL from the stand-in: the body, or null for a missing file. */
    public static byte[] get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            return c.getResponseCode() == 200 ? read(c.getInputStream()) : null;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
