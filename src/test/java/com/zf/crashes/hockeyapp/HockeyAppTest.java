/*
 * Checks that the crash reporter sits among the game's lifecycle listeners, that a pause and
 * resume record no call naming it, and that the library's files path stays unset.
 */
package com.zf.crashes.hockeyapp;

import static org.junit.Assert.*;

import com.zf.Game;
import net.hockeyapp.android.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HockeyAppTest {
    @Test
    public void runsAsLifecycleListenerAndSetsNothingUp() {
        Game.clearCalls();
        Game game = new Game();
        assertTrue(game.listeners().stream().anyMatch(HockeyApp.class::isInstance));
        game.controller.pause().resume();
        game.settle();
        assertFalse(Game.calls().toString().contains("HockeyApp"));
        assertNull(Constants.FILES_PATH);
    }
}
