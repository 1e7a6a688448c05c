package com.zf;

import android.content.Intent;

/**
 * Offered activity results by ZView in the order added; returning true ends the dispatch.
 */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
