package com.zf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches DEActivity under Robolectric, plays the GL thread's part
 * that Robolectric lacks (surface created, surface changed to the view's size, a few frames), then
 * takes the activity through pause, resume, stop and destroy. The native stand-in prints each call
 * that reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Game game = new Game();
        ZRenderer renderer = game.renderer();
        game.gl(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, game.view.getWidth(), game.view.getHeight());
            for (int frame = 0; frame < 3; frame++) {
                renderer.onDrawFrame(null);
            }
        });
        game.controller.pause();
        game.gl(() -> { });
        game.controller.resume();
        game.gl(() -> { });
        game.controller.pause().stop().destroy();
    }
}
