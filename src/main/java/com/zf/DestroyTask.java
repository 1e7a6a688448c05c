package com.zf;

/**
 * Runs on the GL thread: destroys the game, then sets done[0] and wakes the thread waiting on the
 * array in ZView.destroyNative.
 */
class DestroyTask implements Runnable {
    private final ZView view;
    private final boolean[] done;

    DestroyTask(ZView view, boolean[] done) {
        this.view = view;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            view.renderer.nativeOnDestroy();
        } finally {
            synchronized (done) {
                done[0] = true;
                done.notifyAll();
            }
        }
    }
}
