/*
 * Play Games save storage that holds the sign-in helper next to the view and delegate from
 * ZCloudStorage; flushing writes one log line.
 */
package com.zf.cloudstorage;

import com.zf.ZView;
import com.zf.logging.Logger;
import com.zf.socialgamingnetwork.GameHelper;

/**
 * Saves kept with Play Games, through the sign-in helper's client.
 */
public class GooglePlayCloudStorage extends ZCloudStorage {
    private static final String TAG = "GooglePlayCloudStorage";

    protected final GameHelper helper;

    public GooglePlayCloudStorage(GameHelper helper, ZView view, ZNativeCloudStorageDelegate delegate) {
        super(view, delegate);
        this.helper = helper;
    }

    @Override
    public void flush() {
        Logger.log(TAG, "flush");
    }
}
