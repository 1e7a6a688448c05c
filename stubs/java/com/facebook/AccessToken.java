/*
 * Stand-in for the Facebook SDK's access token: the token string, the signed-in user's fields and
 * the user's friends, with the current token kept in memory until logout.
 */
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;

public class AccessToken {
    /**
     * Extras of the login screen's result: the token string, the user's fields ("id", ...), and
     * the friends, an ArrayList of Bundles each holding a friend's "id" and "name".
     */
    public static final String TOKEN = "access_token";
    public static final String USER = "user";
    public static final String FRIENDS = "friends";

    private static volatile AccessToken current;

    private final String token;
    final Bundle user;
    final ArrayList<Bundle> friends;

    public AccessToken(String token, Bundle user, ArrayList<Bundle> friends) {
        this.token = token;
        this.user = user == null ? new Bundle() : user;
        this.friends = friends == null ? new ArrayList<Bundle>() : friends;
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
