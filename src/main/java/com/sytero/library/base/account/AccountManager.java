/*
 * Process-wide static account state. Login stores the token and user name, and logout clears them
 * together with the VIP flag and pack counts. Channel and oaid are left unchanged.
 */
package com.sytero.library.base.account;

/**
 * 当前账号：渠道、会员状态、素材包数量与登录信息（登录时写入）
 */
public class AccountManager {
    public static String channel;
    public static boolean isVip;
    public static int leftPack;
    public static int totalPack;
    public static String oaid;
    private static String token;
    private static String userName;

    /** 登录成功后保存账号 */
    public static void login(String userToken, String name) {
        token = userToken;
        userName = name;
    }

    public static String getToken() {
        // Returns "" when logged out, so callers such as the request header interceptor never get
        // null.
        return token == null ? "" : token;
    }

    public static String getUserName() {
        return userName;
    }

    public static void logout() {
        token = null;
        userName = null;
        isVip = false;
        leftPack = 0;
        totalPack = 0;
    }
}
