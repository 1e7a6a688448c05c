/*
 * Stand-in for the Facebook SDK's access token: the token string and the signed-in user's fields,
 * with the current token kept in memory until logout.
 */
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    /** Extras of the login screen's result: the token string, and the user's fields ("id", ...). */
    public static final String TOKEN = "access_token";
    public static final String USER = "user";

    private static volatile AccessToken current;

    private final String token;
    final Bundle user;

    public AccessToken(String token, Bundle user) {
        this.token = token;
        this.user = user == null ? new Bundle() : user;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }
}
