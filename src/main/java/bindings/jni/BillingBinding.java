/*
 * Gives the game read access to the store catalogue by passing each product lookup straight to the
 * wrapped Billing.
 */
package bindings.jni;

import com.zf.billing.Billing;
import com.zf.billing.BillingService;

/**
 * The game's view of the billing.
 */
public class BillingBinding {
    private final Billing billing;

    public BillingBinding(Billing billing) {
        this.billing = billing;
    }

    public BillingService.Product getProduct(String id) {
        return billing.getProduct(id);
    }
}
