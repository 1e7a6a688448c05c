/*
 * Game view for this game. The constructor wires a GameRenderer into the base view and its JNI
 * manager, then attaches an analytics lifecycle listener. registerProducts fills the billing
 * service with the store catalogue, with each product keyed by its own product ID.
 */
package com.sellezo.deadend;

import android.widget.RelativeLayout;

import android.support.v4.app.FragmentActivity;

import com.sellezo.deadend.analytics.DEAnalytics;
import com.zf.GameView;
import com.zf.ZRenderer;
import com.zf.billing.BillingService;

public class GameLayer extends GameView {
    public GameLayer(FragmentActivity fragmentActivity, RelativeLayout relativeLayout) {
        super(fragmentActivity, relativeLayout);
        // The one renderer instance is stored in the base class's renderer field, given the view's
        // jniManager, set as this view's renderer, and registered with jniManager under the key
        // "renderer", so code that looks it up there gets this same object.
        ZRenderer gameRenderer = new GameRenderer();
        this.renderer = gameRenderer;
        gameRenderer.jniManager = jniManager;
        setRenderer(gameRenderer);
        jniManager.put("renderer", renderer);
        // DEAnalytics receives the activity and this view, and is added only after the renderer is
        // fully wired.
        this.lifecycleListeners.add(new DEAnalytics(fragmentActivity, this));
    }

    // Registers the store's in-app products.
    protected void registerProducts() {
        // Each call passes the same string as the map key and as the product ID, then a display
        // price, a count, a second price string and a currency code. Counts for gems1 to gems6 run
        // 3, 8, 20, 100, 1500 and 3300, while gems7 and every kit and bundle pass -1; a new
        // product needs matching key and ID.
        this.billing.addProduct("com.acmegames.deadend.gems1", new BillingService.Product("com.acmegames.deadend.gems1", "$0.99", 3, "1.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems2", new BillingService.Product("com.acmegames.deadend.gems2", "$1.99", 8, "4.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems3", new BillingService.Product("com.acmegames.deadend.gems3", "$2.99", 20, "9.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems4", new BillingService.Product("com.acmegames.deadend.gems4", "$4.99", 100, "19.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems5", new BillingService.Product("com.acmegames.deadend.gems5", "$9.99", 1500, "9.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems6", new BillingService.Product("com.acmegames.deadend.gems6", "$19.99", 3300, "19.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.gems7", new BillingService.Product("com.acmegames.deadend.gems7", "$49.99", -1, "49.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.kit1", new BillingService.Product("com.acmegames.deadend.kit1", "$4.99", -1, "4.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.kit2", new BillingService.Product("com.acmegames.deadend.kit2", "$9.99", -1, "9.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.kit3", new BillingService.Product("com.acmegames.deadend.kit3", "$19.99", -1, "19.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.kit4", new BillingService.Product("com.acmegames.deadend.kit4", "$24.99", -1, "24.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.kit5", new BillingService.Product("com.acmegames.deadend.kit5", "$49.99", -1, "49.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle0", new BillingService.Product("com.acmegames.deadend.bundle0", "$3.99", -1, "3.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle1", new BillingService.Product("com.acmegames.deadend.bundle1", "$9.99", -1, "9,99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle2", new BillingService.Product("com.acmegames.deadend.bundle2", "$14.99", -1, "9.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle3", new BillingService.Product("com.acmegames.deadend.bundle3", "$19.99", -1, "14.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle4", new BillingService.Product("com.acmegames.deadend.bundle4", "$24.99", -1, "19.99", "USD"));
        this.billing.addProduct("com.acmegames.deadend.bundle5", new BillingService.Product("com.acmegames.deadend.bundle5", "$99.99", -1, "24.99", "USD"));
    }
}
