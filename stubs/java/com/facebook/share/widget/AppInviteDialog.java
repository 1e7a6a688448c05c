/*
 * Stand-in for the Facebook SDK's app invite dialog: a screen started for a result, whose result
 * (RESULT_OK: sent) reaches the registered callback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

/**
 * A successful invite hands the callback the raw result Intent, where the SDK's dialog gives an
 * AppInviteDialog.Result. canShow only asks whether some activity resolves the invite action.
 */
public class AppInviteDialog implements CallbackManager.ResultHandler {
    public static final String ACTION_INVITE = "com.facebook.share.INVITE";
    public static final String EXTRA_APP_LINK_URL = "app_link_url";
    public static final String EXTRA_PREVIEW_IMAGE_URL = "preview_image_url";
    public static final int REQUEST_CODE = 0xFB01;

    private final Activity activity;
    private FacebookCallback<Intent> callback;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    /** Whether some activity on this device shows the invite screen. */
    public static boolean canShow() {
        return new Intent(ACTION_INVITE)
                .resolveActivity(FacebookSdk.getApplicationContext().getPackageManager()) != null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Intent> callback) {
        this.callback = callback;
        callbackManager.register(REQUEST_CODE, this);
    }

    public void show(AppInviteContent content) {
        Intent intent = new Intent(ACTION_INVITE)
                .putExtra(EXTRA_APP_LINK_URL, content.getApplinkUrl())
                .putExtra(EXTRA_PREVIEW_IMAGE_URL, content.getPreviewImageUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Invite failed"));
        }
    }
}
