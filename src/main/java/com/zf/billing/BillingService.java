package com.zf.billing;

/**
 * The store's side of billing.
 */
public class BillingService {
    /**
     * A product as the store sells it: count is the gems it gives, or -1.
     */
    public static class Product {
        public final String id;
        public final String price;
        public final int count;
        public final String priceValue;
        public final String currency;

        public Product(String id, String price, int count, String priceValue, String currency) {
            this.id = id;
            this.price = price;
            this.count = count;
            this.priceValue = priceValue;
            this.currency = currency;
        }
    }
}
