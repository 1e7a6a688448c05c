package com.zf.crashes.hockeyapp;

import static org.junit.Assert.*;

import com.zf.Game;
import com.zf.ZView;
import java.lang.reflect.Field;
import java.util.List;
import net.hockeyapp.android.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HockeyAppTest {
    @Test
    public void runsAsLifecycleListenerAndSetsNothingUp() throws Exception {
        Game.clearCalls();
        Game game = new Game();
        Field listeners = ZView.class.getDeclaredField("lifecycleListeners");
        listeners.setAccessible(true);
        assertTrue(((List<?>) listeners.get(game.view)).stream().anyMatch(HockeyApp.class::isInstance));
        game.controller.pause().resume();
        game.settle();
        assertFalse(Game.calls().toString().contains("HockeyApp"));
        assertNull(b_2.e);
    }
}
