package com.zf;

/**
 * Runs on the GL thread: tells the game it is paused.
 */
class PauseTask implements Runnable {
    private final ZView view;

    PauseTask(ZView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.nativeOnPause();
    }
}
