package com.zf.billing;

/**
 * The store's catalogue, filled by the game view's registerProducts.
 */
public interface Billing {
    void addProduct(String id, BillingService.Product product);

    /**
     * Returns null for an id that was never added.
     */
    BillingService.Product getProduct(String id);
}
