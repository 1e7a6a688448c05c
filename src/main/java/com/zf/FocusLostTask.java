package com.zf;

/**
 * Runs on the GL thread when the window loses focus: the active touches are cancelled.
 */
class FocusLostTask implements Runnable {
    private final ZView view;

    FocusLostTask(ZView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.cancelAllTouches();
    }
}
