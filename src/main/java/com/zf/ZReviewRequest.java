package com.zf;

import android.app.Activity;

/**
 * The review request service that the game reaches under ZView.REVIEW_REQUEST_KEY.
 */
public class ZReviewRequest {
    protected final Activity activity;
    protected final ZView view;

    public ZReviewRequest(Activity activity, ZView view) {
        this.activity = activity;
        this.view = view;
    }
}
