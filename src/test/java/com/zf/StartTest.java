/*
 * Builds a game and checks the service registry that the activity fills at start: which keys hold
 * services, which stay empty, and which implementation serves the game network and saves. It also
 * checks the products the billing service knows. The saves implementation depends on a flag read
 * from the deadend preferences file when the game is built.
 */
package com.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import bindings.jni.BillingBinding;

import com.zf.billing.BillingService;
import com.zf.cloudstorage.GooglePlayCloudStorage;
import com.zf.cloudstorage.LocalCloudStorage;
import com.zf.socialgamingnetwork.ZGooglePlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void everyServiceIsRegisteredUnderItsKey() {
        Game game = new Game();
        // The key is also the assertion message, so a failure names the missing service.
        String[] keys = {"loader", "URLLoader", "eventDispatcher", "soundPlayer", "videoPlayer", "activities",
                "systemInfo", "preferences", "saveManager", "facebook", "analytics", "fontGeneratorFactory",
                "gameNetwork", "billing", "reviewRequest", "pushLocalScheduler", "pushesGCM", "keyboardManager",
                "helpshift", "renderer"};
        for (String key : keys) {
            assertNotNull(key, game.service(key));
        }
        // These keys are looked up but hold no service.
        assertNull(game.service("widgetAccessor"));
        assertNull(game.service("adBanner"));
        assertNull(game.service("adInterstitial"));
        assertTrue(game.service("gameNetwork") instanceof ZGooglePlayServices);
        assertTrue(game.service("saveManager") instanceof GooglePlayCloudStorage);
        // The check is for identity: renderer() returns the very object registered under renderer.
        assertTrue(game.renderer() == game.service("renderer"));
    }

    @Test
    public void savesStayLocalWhenThePolicyTurnsCloudStorageOff() {
        // The flag is committed before the game is built, so the saves choice sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("deadend", Context.MODE_PRIVATE).edit()
                .putBoolean("cloudStorageEnabled", false).commit();
        assertTrue(new Game().service("saveManager") instanceof LocalCloudStorage);
    }

    @Test
    public void theStoreHoldsAllEighteenProducts() {
        BillingBinding billing = (BillingBinding) new Game().service("billing");
        String prefix = "com.acmegames.deadend.";
        String[] names = {"gems", "kit", "bundle"};
        // Each row is an inclusive range of suffixes: gems 1 to 7, kit 1 to 5 and bundle 0 to 5,
        // so 7 + 5 + 6 = 18 ids.
        int[][] numbers = {{1, 7}, {1, 5}, {0, 5}};
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            for (int n = numbers[i][0]; n <= numbers[i][1]; n++, count++) {
                BillingService.Product product = billing.getProduct(prefix + names[i] + n);
                assertEquals(prefix + names[i] + n, product.id);
                assertEquals("USD", product.currency);
            }
        }
        assertEquals(18, count);
        // gems6 carries a formatted price, the bare value and a count of 3300; kit1 has count -1,
        // and gems8, past the range, has no product.
        BillingService.Product gems6 = billing.getProduct(prefix + "gems6");
        assertEquals("$19.99", gems6.price);
        assertEquals(3300, gems6.count);
        assertEquals("19.99", gems6.priceValue);
        assertEquals(-1, billing.getProduct(prefix + "kit1").count);
        assertNull(billing.getProduct(prefix + "gems8"));
    }
}
