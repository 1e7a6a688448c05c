/*
 * Device-only save storage built on ZCloudStorage; its flush, run when ZView flushes saves, writes
 * one log line under its tag.
 */
package com.zf.cloudstorage;

import com.zf.ZView;
import com.zf.logging.Logger;

/**
 * Saves kept on the device only.
 */
public class LocalCloudStorage extends ZCloudStorage {
    private static final String TAG = "LocalCloudStorage";

    public LocalCloudStorage(ZView view, ZNativeCloudStorageDelegate delegate) {
        super(view, delegate);
    }

    @Override
    public void flush() {
        Logger.log(TAG, "flush");
    }
}
