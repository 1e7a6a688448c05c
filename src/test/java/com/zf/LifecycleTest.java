/*
 * Drives the activity's lifecycle, window focus, keys, activity results and phone state through
 * the game and checks which calls reach it and in what order. Calls go to a shared log that each
 * test clears after building its game. calls() filters that log by prefix so that unrelated
 * traffic does not disturb the order being checked. Tests settle the game where work is posted to
 * other threads, so that work has landed before the assertions run.
 */
package com.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import bindings.jni.PreferencesBinding;

import com.sellezo.deadend.DEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    private static final String PAUSE = "ZRenderer.nativeOnPause()";
    private static final String RESUME = "ZRenderer.nativeOnResume()";

    /**
     * Keeps the log's order and drops every entry that does not start with the prefix.
     */
    private static List<String> calls(String prefix) {
        return Game.calls().stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void pauseAndResumeReachTheGameOnlyWhileFocusedAndActive() {
        Game game = new Game();
        Game.clearCalls();
        game.controller.windowFocusChanged(false);
        game.controller.pause().resume();
        game.controller.windowFocusChanged(true);
        game.controller.pause();
        game.controller.windowFocusChanged(false);
        game.controller.windowFocusChanged(true);
        game.controller.resume();
        game.settle();
        assertEquals(List.of(PAUSE, RESUME, PAUSE, RESUME), calls("ZRenderer.nativeOn"));
    }

    @Test
    public void listenersHearTheLifecycleInOrderAndDestroyAwaitsTheGame() {
        Game game = new Game();
        List<String> heard = new ArrayList<String>();
        // Each anonymous listener captures its own name, so the heard list shows both which
        // listener ran and in what order.
        for (String name : new String[] {"a", "b"}) {
            game.view.lifecycleListeners.add(new LifecycleListener() {
                public void zOnPause() { heard.add(name + ".pause"); }
                public void zOnResume() { heard.add(name + ".resume"); }
                public void zOnDestroy() { heard.add(name + ".destroy"); }
            });
        }
        Game.clearCalls();
        game.controller.pause().resume().pause().stop().destroy();
        assertTrue(Game.calls().contains("ZRenderer.nativeOnDestroy()"));
        assertEquals(List.of("a.pause", "b.pause", "a.resume", "b.resume", "a.pause", "b.pause", "a.destroy",
                "b.destroy"), heard);
    }

    @Test
    public void startAndStopReachTheServicesAndStopFlushesTheSaves() {
        Game game = new Game();
        assertTrue(((ZAnalytics) game.service("analytics")).sessionStarted);
        ((PreferencesBinding) game.service("preferences")).setString("level", "7");
        android.content.SharedPreferences saved = game.activity.getSharedPreferences("deadend", Context.MODE_PRIVATE);
        assertNull(saved.getString("level", null));
        ShadowLog.clear();
        game.controller.pause().stop();
        assertFalse(((ZAnalytics) game.service("analytics")).sessionStarted);
        assertEquals("7", saved.getString("level", null));
        assertEquals("flush", ShadowLog.getLogsForTag("GooglePlayCloudStorage").get(0).msg);
    }

    @Test
    public void stateGoesOutAndComesBackIn() {
        Game game = new Game();
        Game.clearCalls();
        Bundle state = new Bundle();
        game.controller.saveInstanceState(state);
        Robolectric.buildActivity(DEActivity.class).create(state);
        assertEquals(1, calls("ZRenderer.nativeSaveState(").size());
        assertEquals(1, calls("ZRenderer.nativeRestoreState(").size());
    }

    @Test
    public void lowMemoryAndLostFocusReachTheGame() {
        Game game = new Game();
        ZRenderer renderer = game.renderer();
        // Pending touches are shared between renderers, so any left over are cancelled and drained
        // by a frame before the log is cleared.
        game.gl(() -> {
            renderer.cancelAllTouches();
            renderer.onDrawFrame(null);
        });
        Game.clearCalls();
        // Low memory reaches the game at once, but the touch down and the cancel caused by losing
        // focus only reach it at the next frame.
        game.activity.onLowMemory();
        game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        game.controller.windowFocusChanged(false);
        game.gl(() -> renderer.onDrawFrame(null));
        // Losing focus both pauses the game and cancels the held touch, which is passed at -1e+06,
        // -1e+06 with last field 3.
        assertEquals(List.of("ZRenderer.nativeOnLowMemory()", PAUSE), calls("ZRenderer.nativeOn"));
        assertEquals(List.of("ZRenderer.nativePassTouch(10, 20, 0, 0)",
                "ZRenderer.nativePassTouch(-1e+06, -1e+06, 0, 3)"), calls("ZRenderer.nativePassTouch"));
    }

    @Test
    public void keysAskTheGameFirst() {
        Game game = new Game();
        Game.clearCalls();
        for (int key : new int[] {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK}) {
            game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(List.of("ZEventDispatcher.nativeAddEvent(29)", "ZRenderer.nativeMenuPressed()",
                "ZRenderer.nativeBackPressed()"), Game.calls());
        // the game did not take the back key, so Android did
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void activityResultsGoToTheListenersInOrderUntilOneTakesIt() {
        Game game = new Game();
        List<Integer> seen = new ArrayList<Integer>();
        game.view.activityResultListeners.add((request, result, data) -> seen.add(request));
        for (int request : new int[] {10001, 42}) {
            Intent intent = new Intent("screen" + request);
            game.activity.startActivityForResult(intent, request);
            shadowOf(game.activity).receiveResult(intent, Activity.RESULT_OK, null);
        }
        // 10001 is billing's own request, which ends the dispatch before the last listener
        assertEquals(List.of(42), seen);
    }

    @Test
    public void aPhoneCallPausesTheGameAndItsEndResumesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Game game = new Game();
        Game.clearCalls();
        TelephonyManager telephony = game.activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        game.controller.pause().resume();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        game.settle();
        assertEquals(List.of(PAUSE, RESUME), calls("ZRenderer.nativeOn"));
    }
}
