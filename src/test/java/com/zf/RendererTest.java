/*
 * Checks how the renderer turns surface callbacks, queued touches, sensor readings and the
 * frame-rate setting into calls to the game. Touches and accelerometer readings arrive on the UI
 * side and are only passed on during onDrawFrame on the GL thread. Each check therefore draws a
 * frame with frame() and filters the recorded calls by a renderer prefix.
 */
package com.zf;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {
    private final Game game = new Game();
    private final ZRenderer renderer = (ZRenderer) game.service("renderer");

    /** Draws a frame and returns the game's calls that start with the given prefix. */
    private List<String> frame(String prefix) {
        Game.clearCalls();
        game.gl(() -> renderer.onDrawFrame(null));
        return Game.calls().stream().filter(c -> c.startsWith("ZRenderer." + prefix)).collect(Collectors.toList());
    }

    /** Delivers a touch with the pointers given as id, x, y triples. */
    private void touch(int action, int... pointers) {
        // Pointer i takes its id from index 3i and its x and y from 3i+1 and 3i+2, so (0, 10, 20,
        // 1, 30, 40) gives pointer 0 at (10, 20) and pointer 1 at (30, 40); values beyond a
        // multiple of three are dropped by the integer division.
        int n = pointers.length / 3;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = pointers[3 * i];
            coords[i] = new PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
        }
        // The view must report each event as handled.
        assertTrue(game.view.onTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0)));
    }

    @Test
    public void surfaceAndFirstFrameReachGame() {
        Game.clearCalls();
        game.gl(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, 320, 480);
        });
        assertEquals(List.of("ZRenderer.nativeSurfaceCreated()", "ZRenderer.nativeSurfaceChanged(320, 480)"), Game.calls());
        assertEquals(List.of("ZRenderer.nativeViewCreated(" + game.view.jniManager + ", " + renderer.assetManager + ")"),
                frame("nativeViewCreated"));
        assertEquals(List.of(), frame("nativeViewCreated"));
        assertEquals(1, frame("nativeDrawFrame").size());
    }

    @Test
    public void touchesDrainedPerPointer() {
        // In the touch calls the last field is 0 for a down, 1 for a move and 2 for an up. Within
        // one frame, repeated downs of pointer 0 give one down at the first spot, and repeated
        // moves give one move at the last spot, 13, 23. Pointer 1's down adds an entry, and the
        // pointer with id 5 produces none.
        renderer.cancelAllTouches(); // touchsequences are shared by every renderer
        frame("");
        touch(ACTION_DOWN, 0, 10, 20);
        touch(ACTION_DOWN, 0, 11, 21);
        touch(ACTION_MOVE, 0, 12, 22);
        touch(ACTION_MOVE, 0, 13, 23);
        // The pointer index sits above ACTION_POINTER_INDEX_SHIFT, so this marks the pointer at
        // index 1, id 1, as going down.
        touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 13, 23, 1, 30, 40);
        touch(ACTION_POINTER_DOWN | 2 << ACTION_POINTER_INDEX_SHIFT, 0, 13, 23, 1, 30, 40, 5, 50, 60);
        assertEquals(List.of("ZRenderer.nativePassTouch(10, 20, 0, 0)", "ZRenderer.nativePassTouch(13, 23, 0, 1)",
                "ZRenderer.nativePassTouch(30, 40, 1, 0)"), frame("nativePassTouch"));
        touch(ACTION_MOVE, 0, 14, 24, 1, 31, 41, 5, 51, 61);
        touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 14, 24, 1, 31, 41);
        // Moves of pointers 0 and 1 are followed by pointer 1's up at its last spot, 31, 41.
        assertEquals(List.of("ZRenderer.nativePassTouch(14, 24, 0, 1)", "ZRenderer.nativePassTouch(31, 41, 1, 1)",
                "ZRenderer.nativePassTouch(31, 41, 1, 2)"), frame("nativePassTouch"));
        game.gl(renderer::cancelAllTouches);
        touch(ACTION_UP, 0, 15, 25);
        // After cancelling, the frame passes pointer 0 as cancelled at -1e+06 with last field 3,
        // and the later up adds nothing.
        assertEquals(List.of("ZRenderer.nativePassTouch(-1e+06, -1e+06, 0, 3)"), frame("nativePassTouch"));
    }

    @Test
    public void accelerometerMappedToRotation() {
        String[] expected = { "1, -2, 3", "-2, -1, 3", "-1, 2, 3", "2, 1, 3" };
        for (int rotation = 0; rotation < 4; rotation++) {
            shadowOf(game.activity.getWindowManager().getDefaultDisplay()).setRotation(rotation);
            for (int type : new int[] { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE }) { // the gyroscope's is ignored
                game.activity.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), new float[] { type, 2, 3 }).build());
            }
            assertEquals(List.of("ZRenderer.nativePassAccelerometer(" + expected[rotation] + ")"), frame("nativePassAccelerometer"));
        }
    }

    @Test
    public void setFpsSleepsOnlyBelowSixty() {
        boolean[] slept = new boolean[1];
        Runnable interruptedFrame = () -> {
            Thread.currentThread().interrupt();
            renderer.onDrawFrame(null);
            slept[0] = !Thread.interrupted();
        };
        renderer.setFps(60);
        game.gl(interruptedFrame);
        assertFalse(slept[0]);
        renderer.setFps(20);
        game.gl(interruptedFrame);
        assertTrue(slept[0]);
        long start = System.nanoTime();
        frame("");
        // At 20 fps a frame lasts 50 ms, and checking for 47 ms leaves slack for timer rounding.
        assertTrue(System.nanoTime() - start >= 47_000_000L);
        renderer.setFps(62);
    }
}
