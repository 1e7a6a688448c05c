/*
 * Base GLSurfaceView renderer that forwards surface, lifecycle and frame calls to native code and
 * queues input for the GL thread. Touches arrive on the UI thread through onTouchEvent and are
 * stored per pointer id in a static array of TouchSequence that all renderer instances share.
 * onDrawFrame drains them on the GL thread into nativePassTouch, then passes the latest
 * accelerometer values and draws. nativeViewCreated is called on the first frame, before any input
 * reaches native code. Frame timing lives in static fields, and when MAX_FPS is below 60 the rate
 * is capped by sleeping.
 */
package com.zf;

import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import android.support.v4.view.MotionEventCompat;

import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Abstract class that handles the common parts of the rendering
 */
public abstract class ZRenderer implements GLSurfaceView.Renderer {
	/**
	 * Pointer ids 0 to 4 have slots; events for higher ids are dropped in
	 * addEventToTouchSequences.
	 */
	protected static final int MAX_TOUCHES = 5;

	/**
	 * When true, nativeViewCreated waits until frame delayedFrames, and input and drawing start
	 * one frame later.
	 */
	protected static final boolean delayedDebug = false;
	
	public ZJNIManager jniManager;
	public AssetManager assetManager;

	/**
	 * Static and therefore shared by every renderer instance.
	 */
	protected static TouchSequence[] touchsequences = new TouchSequence[MAX_TOUCHES];

	static {
		for (int i = 0; i < MAX_TOUCHES; i++) {
			touchsequences[i] = new TouchSequence();
		}
	}

	/**
	 * Data class used for saving history of touch events.
	 */
	static class TouchSequence {
		/**
		 * Native code gets the ordinal as the action code (DOWN 0, MOVE 1, UP 2, CANCEL 3), so the
		 * order of these constants matters.
		 */
		static enum TouchAction {
			DOWN, MOVE, UP, CANCEL
		}

		class TouchEvent {
			public TouchAction action;
			public float x, y;

			TouchEvent(TouchAction action, float x, float y) {
				this.action = action;
				this.x = x;
				this.y = y;
			}

			void update(float x, float y) {
				this.x = x;
				this.y = y;
			}
		}
		/**
		 * Action of the last drained event; checks the next event when the queue is empty.
		 */
		TouchAction lastAction;

		LinkedList<TouchEvent> events;

		public TouchSequence() {
			lastAction = TouchAction.UP;
			events = new LinkedList<TouchEvent>();
		}

		/**
		 * Accepts only events that keep a valid DOWN, MOVE..., UP or CANCEL sequence, checked
		 * against the newest queued event or, if none, the last drained one. Moves in a row merge
		 * into one event at the latest position. Example: DOWN, MOVE(1,1), MOVE(2,2), UP queues
		 * DOWN, MOVE(2,2), UP, and a second DOWN before UP is dropped.
		 */
		public synchronized void add(TouchAction action, float x, float y) {
			TouchAction lastAction;
			boolean empty;
			if (this.events.isEmpty()) {
				lastAction = this.lastAction;
				empty = true;
			} else {
				lastAction = this.events.getLast().action;
				empty = false;
			}
			switch (action) {
			case DOWN:
				if (lastAction != TouchAction.UP && lastAction != TouchAction.CANCEL) {
					return;
				}
				this.events.addLast(new TouchEvent(action, x, y));
				break;
			case MOVE:
				// Merges only with a MOVE still in the queue; once a MOVE has been drained, a new
				// event is appended so native code gets the new position.
				if (lastAction == TouchAction.MOVE && !empty) {
					this.events.getLast().update(x, y);
				} else if (lastAction == TouchAction.DOWN || lastAction == TouchAction.MOVE) {
					this.events.addLast(new TouchEvent(action, x, y));
				}
				break;
			case UP:
				if (lastAction == TouchAction.DOWN || lastAction == TouchAction.MOVE) {
					this.events.addLast(new TouchEvent(action, x, y));
				}
				break;
			case CANCEL:
				if (lastAction == TouchAction.DOWN || lastAction == TouchAction.MOVE) {
					this.events.addLast(new TouchEvent(action, x, y));
				}
				break;
			}
		}

		public synchronized void cancel() {
			// Far off-surface coordinates; the add rules ignore the cancel unless a touch is
			// active.
			add(TouchAction.CANCEL, -1000000, -1000000);
		}

		/**
		 * lastAction is left alone, so a pointer that was mid-touch still accepts MOVE and UP
		 * afterwards.
		 */
		public synchronized void clear() {
			this.events.clear();
		}

		// gives a copy of all the events since last drain. clears internal multi-event handler
		public synchronized List<TouchEvent> drain() {
			// Requires at least one queued event for getLast; onDrawFrame checks hasEvents first.
			List<TouchEvent> copy = (List<TouchEvent>) this.events.clone();
			// Saved so that, after the queue is emptied, the next add is still checked against
			// this sequence's state.
			this.lastAction = this.events.getLast().action;
			this.events.clear();
			return copy;
		}

		public synchronized boolean hasEvents() {
			return !this.events.isEmpty();
		}

		@Override
		public synchronized String toString() {
			String str = this.lastAction.toString() + ":";
			for (TouchEvent e : this.events) {
				str += e.action.toString() + "->";
			}
			return str;
		}
	}

	/**
	 * Maps canonical device accelerometer axes onto screen axes for a rotation index of 0 to 3.
	 * Each row holds the sign for x, the sign for y, the source index for x and the source index
	 * for y. Example: rotation 1 gives screen x = -canonical[1] and screen y = -canonical[0]; z is
	 * copied unchanged.
	 */
	static void canonicalOrientationToScreenOrientation(int rotation, float[] canonical, float[] screen) {
		// These arrays are used to map the components of a rotation vector from
		// the logical and canonical orientation to the screen orientation.
		final int _x = 0;
		final int _y = 1;
		final int[][] screenOrienationToSensorMap = new int[][] { 
				{ 1, -1, _x, _y }, // ROTATION_0
				{ -1, -1, _y, _x }, // ROTATION_90
				{ -1, 1, _x, _y }, // ROTATION_180
				{ 1, 1, _y, _x }, // ROTATION_270
		};

		final int[] direction = screenOrienationToSensorMap[rotation];

		// x
		screen[0] = direction[0] * canonical[direction[2]];
		// y
		screen[1] = direction[1] * canonical[direction[3]];
		// z
		screen[2] = canonical[2];
	}

	/**
	 * Integer division: 1000 / 62 = 16 ms.
	 */
	protected static long FRAME_LENGTH = 1000 / 62;

	protected static final int delayedFrames = 200;

	/**
	 * At 60 or above no limiting happens; setFps updates this together with FRAME_LENGTH.
	 */
	protected static int MAX_FPS = 62;

	protected float[] accelerometerValues = new float[] { 0, 0, 0 };

	/**
	 * Startup frame counter; in the normal path 0 means nativeViewCreated has not run yet.
	 */
	int delay = 0;

	/**
	 * dt, mills and oldmills are static, so every renderer instance shares one frame clock.
	 */
	static long dt;

	static long mills;

	static long oldmills;

	/**
	 * Draws through native code, then, when MAX_FPS is below 60, sleeps for what remains of
	 * FRAME_LENGTH measured from mills, this frame's start. Example: MAX_FPS 30 gives FRAME_LENGTH
	 * 33, so a frame that took 10 ms sleeps 23 ms.
	 */
	private void drawFrame(long deltaTime) {
		nativeDrawFrame(dt);

		if (MAX_FPS >= 60) {
			return;
		} else {
			// limiting by MAX_FPS
			long nowmills = System.currentTimeMillis();
			long delta = nowmills - mills;
			if (delta < FRAME_LENGTH) {
				try {
					// An interrupt just ends the sleep early.
					Thread.sleep(FRAME_LENGTH - delta);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	private native void nativeDrawFrame(long deltaTime);

	private native void nativePassAccelerometer(float accelX, float accelY, float accelZ);

	private native void nativePassTouch(float x, float y, int pointerID, int action);

	private native void nativeSurfaceChanged(long width, long height);

	private native void nativeSurfaceCreated();

	private native void nativeViewCreated(ZJNIManager jniManager,
            AssetManager assetManager);

	/**
	 * index is the pointer's position within this event; the stable pointer id picks the slot, so
	 * a finger keeps its slot while others lift.
	 */
	protected void addEventToTouchSequences(int index, MotionEvent event, TouchSequence.TouchAction action) {
		int pointerId = MotionEventCompat.getPointerId(event, index);

		if (pointerId < MAX_TOUCHES) {
			touchsequences[pointerId].add(action, MotionEventCompat.getX(event, index), MotionEventCompat.getY(event, index));
		}
	}

	/**
	 * Cancel all active touches.
	 */
	public void cancelAllTouches() {
		for (int i = 0; i < MAX_TOUCHES; i++) {
			touchsequences[i].cancel();
		}
	}

	/**
	 * Clears all saved touch events.
	 */
	public void clearTouchQueue() {
		for (int i = 0; i < MAX_TOUCHES; i++) {
			touchsequences[i].clear();
		}
	}

	public native boolean nativeBackPressed();

	/*----------------------------------- JNI access functions --------------------------------*/
	public native void nativeEmulateResolution(int fakeWidth, int fakeHeight);

	public native boolean nativeMenuPressed();

	public native void nativeOnDestroy();

	public native void nativeOnLowMemory();

	public native void nativeOnPause();

	public native void nativeOnResume();

	public native void nativeResetEmulatedResolution();

	public native void nativeRestoreState(Bundle state);

	public native void nativeSaveState(Bundle state);

	public native void nativeSurfaceViewDisplayCutoutApplied(int insetLeft, int insetTop, int insetRight, int insetBottom);

	@Override
	public void onDrawFrame(GL10 gl) {
		// On the first frame oldmills is 0, so it is reset to make dt 0 rather than the time since
		// the epoch.
		oldmills = mills;
		mills = System.currentTimeMillis();
		if (oldmills == 0) {
			oldmills = mills;
		}
		dt = mills - oldmills;
		
		boolean inited = false;
		if (delayedDebug) {
			// Pre-increment: creation runs exactly when delay reaches delayedFrames (200), and
			// input starts on frame 201.
			boolean needInit = ++delay == delayedFrames;
			if (needInit) {
				nativeViewCreated(jniManager, assetManager);
			}
			inited = delay > delayedFrames;
		} else {
			// Here delay only marks that creation has happened.
			if (delay == 0) {
				nativeViewCreated(jniManager, assetManager);
				delay = 1;
			}
			inited = true;
		}
		
		if (inited) {
			// Touches go first, so native code sees this frame's input before drawing; i is passed
			// as the pointer id.
			for (int i = 0; i < MAX_TOUCHES; i++) {
				TouchSequence seq = touchsequences[i];
				if (seq.hasEvents()) {
					List<TouchSequence.TouchEvent> il = seq.drain();
					for (TouchSequence.TouchEvent e : il) {
						nativePassTouch(e.x, e.y, i, e.action.ordinal());
					}
				}
			}
			nativePassAccelerometer(accelerometerValues[0], accelerometerValues[1], accelerometerValues[2]);
			drawFrame(dt);
		}
	}

	/**
	 * Only accelerometer readings are kept, remapped by display rotation; the GL thread reads them
	 * on the next frame.
	 */
	public void onSensorChanged(SensorEvent event, int rotation) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			canonicalOrientationToScreenOrientation(rotation, event.values, accelerometerValues);
		}
	}

	public int width;
	public int height;
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		// Size is stored before native code is told, so the fields are current by the time that
		// call returns.
		nativeSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeSurfaceCreated();
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (MotionEventCompat.getActionMasked(event)) {
		// Secondary pointers are found by action index; ACTION_DOWN and ACTION_UP use index 0 for
		// the only pointer involved.
		case MotionEvent.ACTION_POINTER_DOWN:
			addEventToTouchSequences(MotionEventCompat.getActionIndex(event), event, TouchSequence.TouchAction.DOWN);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			addEventToTouchSequences(MotionEventCompat.getActionIndex(event), event, TouchSequence.TouchAction.UP);
			break;
		case MotionEvent.ACTION_MOVE:
			// One MOVE event carries every pointer, so each is added; TouchSequence merges
			// repeated moves.
			for (int i = 0; i < MotionEventCompat.getPointerCount(event); i++) {
				addEventToTouchSequences(i, event, TouchSequence.TouchAction.MOVE);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			addEventToTouchSequences(0, event, TouchSequence.TouchAction.DOWN);
			break;
		case MotionEvent.ACTION_UP:
			addEventToTouchSequences(0, event, TouchSequence.TouchAction.UP);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < MotionEventCompat.getPointerCount(event); i++) {
				addEventToTouchSequences(i, event, TouchSequence.TouchAction.CANCEL);
			}
			break;
		}
		// Always consumes the event.
		return true;
	}

	/**
	 * Update the FPS limit.
	 * 
	 * @param fps the frame rate limit
	 */
	public void setFps(int fps) {
		// Example: setFps(30) gives FRAME_LENGTH 1000 / 30 = 33 ms.
		MAX_FPS = fps;
		FRAME_LENGTH = 1000 / MAX_FPS;
	}
}
