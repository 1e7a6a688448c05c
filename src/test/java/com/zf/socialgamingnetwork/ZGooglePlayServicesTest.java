/*
 * Drives the game's Play Games service inside a Robolectric-run game and checks both sides of each
 * action: the service's own state (signed in, client connected, locked achievement count,
 * achievement steps) and the calls the game records. Checks first run posted work with g.settle(),
 * because the stubbed client and pending results answer later on the main looper. The cases cover
 * the sign-in button, achievement and score reports, the two screens, activity results and the
 * activity lifecycle.
 */
package com.zf.socialgamingnetwork;

import static android.app.Activity.RESULT_CANCELED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.zf.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ZGooglePlayServicesTest {
    /**
     * These are call names as calls() returns them; UPDATE is only a prefix because arguments
     * follow the parenthesis.
     */
    private static final String IN = "nativeScorerSignedIn()", OUT = "nativeScorerSignedOut()",
            UPDATE = "nativeUpdateAchievement(";
    private Game g;
    private ZGooglePlayServices s;

    @Before
    public void start() {
        g = new Game();
        s = (ZGooglePlayServices) g.service("gameNetwork");
    }

    /** Lets the work finish and returns the game's Play Games calls since the last clear. */
    private List<String> calls() {
        g.settle();
        // An entry such as "ZGooglePlayServices.nativeScorerSignedIn()" loses its 20-character
        // class prefix and dot, which leaves "nativeScorerSignedIn()".
        return Game.calls().stream().filter(c -> c.startsWith("ZGooglePlayServices."))
                .map(c -> c.substring(20)).collect(Collectors.toList());
    }

    /** Presses the sign-in button and returns what the game heard. */
    private List<String> press() {
        Game.clearCalls();
        s.signInButtonPressed();
        return calls();
    }

    private boolean connected() {
        return s.getApiClient().isConnected();
    }

    @Test
    public void signInButtonTogglesAndIsIgnoredWhileSigningIn() {
        ShadowLog.clear();
        // This press is not settled, so the press() that follows arrives while sign-in is still
        // under way. The game still hears only one IN, and the service logs exactly one line
        // ending "before signIn".
        s.signInButtonPressed();
        assertEquals(List.of(IN), press());
        assertEquals(1, ShadowLog.getLogsForTag(ZGooglePlayServices.TAG).stream()
                .filter(l -> l.msg.endsWith("before signIn")).count());
        assertTrue(s.isPlayerLoggedIn() && connected());
        assertEquals(List.of(OUT), press());
        assertFalse(s.isPlayerLoggedIn() || connected());
        assertEquals(List.of(IN), press());
    }

    @Test
    public void achievementsReachServiceAndGame() {
        assertFalse(s.reportAchievementUnlock("survivor"));
        press();
        // Right after the first sign-in the count is -1, as it is again after signing out below.
        assertEquals(-1, s.getLockedAchievementsCount());
        Game.clearCalls();
        // The "game." prefix and the bare id used below both reach the same achievement. The
        // change goes to the game as one update call.
        assertTrue(s.reportAchievementValue("game.survivor", 3));
        List<String> updates = calls();
        assertTrue(updates.size() == 1 && updates.get(0).startsWith(UPDATE));
        assertEquals(1, s.getLockedAchievementsCount());
        assertEquals(3, s.achievements.get(0).getCurrentSteps());
        assertTrue(s.reportAchievementPercent("survivor", 50));
        g.settle();
        assertEquals(50, s.achievements.get(0).getCurrentSteps());
        assertTrue(s.reportAchievementPercent("survivor", 100));
        g.settle();
        assertEquals(0, s.getLockedAchievementsCount());
        assertFalse(s.reportAchievementUnlock("game.nothing"));
        assertFalse(s.reportAchievementPercent("nothing", 10));
        assertFalse(s.reportAchievementValue("nothing", 1));
        // press() now signs out, so the count returns to -1 and reports fail until the next
        // sign-in.
        press();
        assertEquals(-1, s.getLockedAchievementsCount());
        assertFalse(s.reportAchievementValue("survivor", 5));
        // signing in again loads what the service holds
        assertTrue(press().get(1).startsWith(UPDATE));
        assertEquals(0, s.getLockedAchievementsCount());
        assertEquals(1, s.achievements.size());
    }

    @Test
    public void scoreReachesLeaderboardOfKnownCategory() {
        press();
        // Of the three reports only this one reaches the leaderboard. The unknown category and the
        // 900 sent after press() signs out are dropped, so the screen intent carries one extra:
        // 120 under the leaderboard id.
        s.reportScoreForCategory(120, "game.best_distance");
        s.reportScoreForCategory(500, "game.nothing");
        press();
        s.reportScoreForCategory(900, "best_distance");
        Intent screen = Games.Leaderboards.getAllLeaderboardsIntent(s.getApiClient());
        assertEquals(1, screen.getExtras().size());
        assertEquals(120, screen.getLongExtra("CgkIbestdistanceEAIQAg", 0));
    }

    @Test
    public void showScreensOnlyWhenSignedIn() {
        s.showAchievementsView();
        s.showLeaderboardsView();
        // While signed out, neither call starts a screen.
        assertNull(shadowOf(g.activity).getNextStartedActivityForResult());
        press();
        s.showAchievementsView();
        s.showLeaderboardsView();
        // The leaderboards screen, started last, is expected to come out first; both screens use
        // request code 5001.
        for (String screen : new String[] {"LEADERBOARDS", "ACHIEVEMENTS"}) {
            var started = shadowOf(g.activity).getNextStartedActivityForResult();
            assertEquals(5001, started.requestCode);
            assertTrue(started.intent.getAction().endsWith("VIEW_" + screen));
        }
    }

    @Test
    public void activityResults() {
        press();
        s.reportAchievementUnlock("survivor");
        g.settle();
        s.showAchievementsView();
        Intent screen = shadowOf(g.activity).getNextStartedActivityForResult().intent;
        // Cancelling the achievements screen keeps the player signed in. Result code 10001 from
        // the same screen signs out, and the game hears OUT.
        shadowOf(g.activity).receiveResult(screen, RESULT_CANCELED, null);
        assertTrue(s.isPlayerLoggedIn() && s.getLockedAchievementsCount() == 0);
        Game.clearCalls();
        shadowOf(g.activity).receiveResult(screen, 10001, null);
        assertEquals(List.of(OUT), calls());
        assertFalse(s.isPlayerLoggedIn() || connected());
        assertEquals(-1, s.getLockedAchievementsCount());

        // a cancelled resolution after a stop during sign-in is skipped once, then reaches the helper
        s.signInButtonPressed();
        GameHelper helper = s.getServicesHelper();
        g.controller.pause().stop();
        // expectingResolution is set by hand to stand for a resolution in progress when the
        // activity stopped.
        helper.expectingResolution = true;
        // The first cancel with request code 9001 is consumed (true) and clears the flag. The
        // second is passed on (false) and ends in sign-out.
        assertTrue(s.onActivityResult(9001, RESULT_CANCELED, null));
        assertFalse(helper.expectingResolution);
        helper.expectingResolution = true;
        Game.clearCalls();
        assertFalse(s.onActivityResult(9001, RESULT_CANCELED, null));
        assertEquals(List.of(OUT), calls());
    }

    @Test
    public void startAndStopReachHelper() {
        // Stopping and restarting before any sign-in does not connect the client.
        g.controller.pause().stop().restart();
        g.settle();
        assertFalse(connected());
        press();
        g.controller.pause().stop();
        assertFalse(connected());
        Game.clearCalls();
        // Restarting after a stop while signed in reconnects and keeps the player logged in,
        // without telling the game of a new sign-in.
        g.controller.restart().resume();
        g.settle();
        assertTrue(connected() && s.isPlayerLoggedIn());
        assertFalse(Game.calls().contains("ZGooglePlayServices." + IN));
    }
}
