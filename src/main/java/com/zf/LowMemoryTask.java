package com.zf;

/**
 * Runs on the GL thread: tells the game that memory is low.
 */
class LowMemoryTask implements Runnable {
    private final ZView view;

    LowMemoryTask(ZView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.nativeOnLowMemory();
    }
}
