/*
 * Stand-in for the Facebook SDK's request batch: executeAsync answers each request later on the
 * main thread, as the SDK does.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class GraphRequestBatch {
    private final GraphRequest[] requests;

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = requests;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : requests) {
                    request.callback.onCompleted(request.answer());
                }
            }
        });
    }
}
