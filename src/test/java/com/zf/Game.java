package com.zf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellezo.deadend.DEActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: DEActivity started as Android starts it (created, started, resumed, focused), with
 * the GL thread's work awaited and the native stand-in's calls read from its DEADEND_CALLS file.
 */
public class Game {
    private static final Path CALLS = Paths.get(System.getenv("DEADEND_CALLS"));

    public final ActivityController<DEActivity> controller;
    public final DEActivity activity;
    public final GameView view;

    public Game() {
        controller = Robolectric.buildActivity(DEActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        view = activity.view;
        gl(() -> { });
    }

    public Object service(String key) {
        return view.jniManager.get(key);
    }

    /** The view's lifecycle listeners, in the order they are told. */
    public List<LifecycleListener> listeners() {
        return view.lifecycleListeners;
    }

    public ZRenderer renderer() {
        return view.renderer;
    }

    /** Runs the task on the GL thread after what is queued there, and waits for it. */
    public void gl(Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(() -> {
            task.run();
            done.countDown();
        });
        try {
            assertTrue("GL thread stalled", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run what other threads posted, then waits for the GL thread. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        gl(() -> { });
    }

    /** Forgets the native calls made so far. */
    public static void clearCalls() {
        try {
            Files.deleteIfExists(CALLS);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The native calls made since the last clearCalls, one line each. */
    public static List<String> calls() {
        try {
            return Files.exists(CALLS) ? Files.readAllLines(CALLS) : List.of();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
