/*
 * Checks the Dead End analytics setup on an activity started by Game. Both trackers must be
 * created in order, events and user ids must reach the Mixpanel and AppsFlyer clients, lifecycle
 * hooks must run in list order, and install conversion results must reach the native side. Private
 * SDK state is read by reflection, and native calls are compared as the lines Game records.
 */
package com.sellezo.deadend.analytics;

import static org.junit.Assert.*;

import com.appsflyer.AppsFlyerLib;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.zf.Game;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DEAnalyticsTest {
    Game game;
    List<AnalyticsTracker> trackers;
    DEMixpanel mixpanel;
    DEAppsFlyer appsFlyer;
    List<?> queue;

    /**
     * Reads a private field declared on c; o is null for a static field, and any reflection
     * failure becomes an AssertionError so the test fails.
     */
    static Object get(Class<?> c, Object o, String name) {
        try {
            var f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void start() {
        // Clearing before the game is built leaves only this game's native calls in Game.calls.
        Game.clearCalls();
        game = new Game();
        for (Object l : game.listeners()) {
            if (l instanceof DEAnalytics) trackers = (List<AnalyticsTracker>) get(DEAnalytics.class, l, "analyticsList");
        }
        // Mixpanel is expected at index 0 of the tracker list and AppsFlyer at index 1.
        mixpanel = (DEMixpanel) trackers.get(0);
        appsFlyer = (DEAppsFlyer) trackers.get(1);
        queue = (List<?>) get(MixpanelAPI.class, mixpanel.mixpanel, "queue");
    }

    @Test
    public void creatingActivityCreatesTrackersMixpanelFirst() {
        var inits = new ArrayList<>(Game.calls());
        inits.removeIf(c -> !c.contains(".nativeInit"));
        assertEquals(List.of("DEMixpanel.nativeInitMixpanel(" + mixpanel + ")",
                "DEAppsFlyer.nativeInitAppsFlyer(" + appsFlyer + ")"), inits);
        var props = (JSONObject) get(MixpanelAPI.class, mixpanel.mixpanel, "superProperties");
        assertEquals("Dead End", props.opt("app"));
        assertEquals("1.6.0", props.opt("version"));
    }

    @Test
    public void eventsAndUserIdReachSdks() {
        Map<String, Object> params = Map.of("level", 3);
        game.gl(() -> {
            mixpanel.setUserID("u1");
            mixpanel.processEvent("won", params);
            appsFlyer.setUserID("u2");
            appsFlyer.processEvent("lost", params);
        });
        // Nothing is queued yet after the GL work alone; the event appears only once settle has
        // run the main looper.
        assertTrue(queue.isEmpty());
        game.settle();
        var event = (JSONObject) queue.get(0);
        var props = event.optJSONObject("properties");
        assertEquals("won", event.opt("event"));
        assertEquals(3, props.opt("level"));
        assertEquals("u1", props.opt("distinct_id"));
        assertEquals("u2", get(AppsFlyerLib.class, null, "userId"));
        // With params {level=3}, the text of the AppsFlyer event list must end in lost={level=3}].
        assertTrue(get(AppsFlyerLib.class, null, "events").toString().endsWith("lost=" + params + "]"));
    }

    @Test
    public void lifecycleFlushesAndPausesInOrder() {
        var seen = new ArrayList<String>();
        // The spy sits between Mixpanel and AppsFlyer and records the hook name, Mixpanel's queue
        // size and AppsFlyer's paused flag. For example, resume0true means Mixpanel's hook already
        // ran and emptied the queue, while AppsFlyer is still paused because its hook comes after.
        trackers.add(1, new AnalyticsTracker() {
            void see(String on) {
                seen.add(on + queue.size() + get(AppsFlyerLib.class, null, "paused"));
            }
            public void processEvent(String n, Map<String, Object> m) { }
            public void setUserID(String n) { }
            public void zOnPause() { see("pause"); }
            public void zOnResume() { see("resume"); }
            public void zOnDestroy() { see("destroy"); }
        });
        mixpanel.processEvent("a", Map.of());
        game.controller.pause().resume().pause();
        mixpanel.processEvent("b", Map.of());
        // stop adds no entry to seen, and the queued event b is gone by the time destroy reaches
        // the spy.
        game.controller.stop().destroy();
        assertEquals(List.of("pause0false", "resume0true", "pause0false", "destroy0true"), seen);
    }

    @Test
    public void conversionResultsReachGame() {
        // The conversion data was delivered while the game was being created, before the test body
        // ran.
        assertTrue(Game.calls().contains(
                "DEAppsFlyer.nativeInstallConversionDataLoaded([af_status=Organic, is_first_launch=true])"));
        appsFlyer.onInstallConversionFailure("no network");
        game.settle();
        assertTrue(Game.calls().contains("DEAppsFlyer.nativeInstallConversionFailure(no network)"));
    }
}
