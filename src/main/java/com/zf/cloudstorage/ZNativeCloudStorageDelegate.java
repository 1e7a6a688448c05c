package com.zf.cloudstorage;

/**
 * Hands the storage's news to the game.
 */
public class ZNativeCloudStorageDelegate {
}
