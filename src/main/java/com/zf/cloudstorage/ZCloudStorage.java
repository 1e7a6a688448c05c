package com.zf.cloudstorage;

import com.zf.ZView;

/**
 * The game's save storage, reporting to the game through its native delegate.
 */
public abstract class ZCloudStorage implements CloudSaveManager {
    protected final ZView view;
    protected final ZNativeCloudStorageDelegate delegate;

    protected ZCloudStorage(ZView view, ZNativeCloudStorageDelegate delegate) {
        this.view = view;
        this.delegate = delegate;
    }
}
