/*
 * Hosts the game in a full-screen RelativeLayout and forwards lifecycle steps, activity results,
 * key presses, focus loss, low-memory notices and accelerometer readings to the GameView the
 * subclass builds. The view is made in onCreate, and the other callbacks use it without a null
 * check, so it must exist first. Saved state is restored just after the view is added. The
 * accelerometer is heard only between onResume and onPause. Saves are flushed before services stop
 * in onStop.
 */
package com.zf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Builds the layout, shows the game view that createGameView makes, and passes Android's events on
 * to it.
 */
public abstract class ZActivity extends FragmentActivity implements SensorEventListener {
    protected GameView view;
    private SensorManager sensorManager;

    /**
     * Called once from onCreate with the layout that will hold the view; the returned view is
     * added to fill both dimensions.
     */
    protected abstract GameView createGameView(RelativeLayout relativeLayout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        view = createGameView(layout);
        layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        // savedInstanceState is null on a fresh start and set only when Android recreates the
        // activity, so restoreState runs only on recreation.
        if (savedInstanceState != null) {
            view.restoreState(savedInstanceState);
        }
        // Fetched here for the accelerometer registration in onResume and the removal in onPause.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        view.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        view.startServices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        // A device without an accelerometer returns null here, and then no listener is registered.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        // Unregisters first, the reverse of onResume's order, so readings stop before the view is
        // paused.
        sensorManager.unregisterListener(this);
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Pending saves are written before the services stop; after onStop Android may end the
        // process with no further callback.
        view.flushSaves();
        view.stopServices();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The game is destroyed before the activity's own teardown in super.onDestroy.
        view.destroyNative();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        view.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        view.onLowMemoryNative();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only focus loss is forwarded; gaining focus is not.
        if (!hasFocus) {
            view.onFocusLostNative();
        }
    }

    /**
     * Back and menu go to the game first and to Android when it does not take them; other keys are
     * handed to the game as events.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: back pressed while nativeBackPressed returns false falls through to
        // super.onKeyDown, the platform's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (view.renderer.nativeBackPressed()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (view.renderer.nativeMenuPressed()) {
                return true;
            }
        } else {
            // Other keys are both queued for the game and passed to super, so the return value is
            // the platform's.
            view.addEvent2(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The display rotation is read fresh on each reading, so a turned screen is reflected at
        // once.
        view.dispatchSensorEvent(event, getWindowManager().getDefaultDisplay().getRotation());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
