package com.zf.cloudstorage;

/**
 * A save manager whose pending saves ZView.flushSaves writes out.
 */
public interface CloudSaveManager {
    void flush();
}
