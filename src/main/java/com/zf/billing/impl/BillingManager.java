/*
 * Holds the product catalogue in insertion order, keyed by product id, and claims activity results
 * that carry its own request code. Adding and lookup are synchronized on the manager, so the
 * catalogue can be filled on one thread and read on another. The lifecycle callbacks do nothing.
 */
package com.zf.billing.impl;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.zf.ActivityResultListener;
import com.zf.LifecycleListener;
import com.zf.ZView;
import com.zf.billing.Billing;
import com.zf.billing.BillingService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the catalogue by product id and takes the activity results of its own store requests.
 */
public class BillingManager implements Billing, LifecycleListener, ActivityResultListener {
    /** The request code of the store's purchase screen. */
    static final int REQUEST_CODE = 10001;

    protected final FragmentActivity activity;
    protected final ZView view;
    /**
     * LinkedHashMap keeps the order products were added; adding an existing id again replaces its
     * product but keeps its first position.
     */
    private final Map<String, BillingService.Product> products =
            new LinkedHashMap<String, BillingService.Product>();

    public BillingManager(FragmentActivity activity, ZView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public synchronized void addProduct(String id, BillingService.Product product) {
        products.put(id, product);
    }

    @Override
    public synchronized BillingService.Product getProduct(String id) {
        return products.get(id);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // True only for REQUEST_CODE, which ends ZView's ordered dispatch so later listeners never
        // see that result; the result code and data are not read.
        return requestCode == REQUEST_CODE;
    }

    @Override
    public void zOnPause() {
    }

    @Override
    public void zOnResume() {
    }

    @Override
    public void zOnDestroy() {
    }
}
