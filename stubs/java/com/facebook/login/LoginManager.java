/*
 * Stand-in for the Facebook SDK's login: it starts the login screen for a result, and that result
 * (a token in its extras, with the user and the friends, or a cancel) sets the current token and
 * reaches the registered callback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * logOut only clears the current access token, whereas the SDK's logOut also clears the current
 * profile. Login here is a plain screen started for a result whose extras carry the token.
 */
public class LoginManager implements CallbackManager.ResultHandler {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 0xFB00;

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.register(REQUEST_CODE, this);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        String token = data == null ? null : data.getStringExtra(AccessToken.TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(new FacebookException("Login failed"));
        } else {
            AccessToken.setCurrentAccessToken(
                    new AccessToken(token, data.getBundleExtra(AccessToken.USER),
                            data.<Bundle>getParcelableArrayListExtra(AccessToken.FRIENDS)));
            callback.onSuccess(new LoginResult());
        }
    }
}
