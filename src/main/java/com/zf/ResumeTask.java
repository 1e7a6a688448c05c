package com.zf;

/**
 * Runs on the GL thread: tells the game it is resumed.
 */
class ResumeTask implements Runnable {
    private final ZView view;

    ResumeTask(ZView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.nativeOnResume();
    }
}
