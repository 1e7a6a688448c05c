/*
 * Checks the social wrapper's login, logout, user queries, invite dialog and activity-result
 * handling. Each test starts logged out with a cleared call log. login() calls the wrapper and, if
 * a login screen was started, answers it through the activity. heard() settles the game, returns
 * its calls and clears them. A login screen appears only when enrolling is allowed and no token is
 * cached.
 */
package com.zf.socialgamingnetwork;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.zf.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private static final String FB = "ZFacebook.";
    private Game game;
    private ZFacebook fb;
    private ShadowActivity screens;

    @Before
    public void start() {
        game = new Game();
        fb = (ZFacebook) game.service("facebook");
        screens = shadowOf(game.activity);
        // Logging out of the library's shared login manager clears any token a previous test left
        // behind.
        LoginManager.getInstance().logOut();
        Game.clearCalls();
    }

    /** A login screen's answer: token "tok", user 7 Ann, the birthday if given. */
    private static Intent answer(String birthday) {
        Bundle user = new Bundle();
        user.putString("id", "7");
        user.putString("name", "Ann");
        user.putString("email", "a@b.c");
        if (birthday != null) {
            user.putString("birthday", birthday);
        }
        return new Intent().putExtra(AccessToken.TOKEN, "tok").putExtra(AccessToken.USER, user);
    }

    /** Logs in; a login screen started is answered through the activity. */
    private void login(boolean enroll, int resultCode, Intent data) {
        // The permission list is a mutable copy, and the started screen must carry exactly that
        // list.
        fb.login(new ArrayList<>(List.of("email")), enroll);
        ShadowActivity.IntentForResult screen = screens.getNextStartedActivityForResult();
        // With a cached token or enrolling off, no screen starts, so there is nothing to answer.
        if (screen != null) {
            assertEquals(List.of("email"), screen.intent.getStringArrayListExtra("permissions"));
            screens.receiveResult(screen.intent, resultCode, data);
        }
    }

    /** The game's calls once idle; forgets them. */
    private List<String> heard() {
        game.settle();
        List<String> calls = Game.calls();
        Game.clearCalls();
        return calls;
    }

    @Test
    public void loginCachedEnrollOrFail() {
        login(false, RESULT_OK, answer(null)); // neither: no screen to answer
        login(true, RESULT_OK, answer(null));
        login(true, RESULT_CANCELED, null); // cached: no screen to cancel
        // Trace: no token and no enrolling fails; enrolling with an OK answer logs in with tok;
        // the next login uses the cached token, so the cancel is never delivered.
        assertEquals(List.of(FB + "onFailedToLogin()", FB + "onLoggedIn(tok)",
                FB + "onLoggedIn(tok)"), heard());
    }

    @Test
    public void loginScreenCancelOrErrorFailsAndKeepsNoToken() {
        // A cancel, an OK with no token in the data, and then a login without enrolling all fail,
        // showing that no token was kept.
        login(true, RESULT_CANCELED, null);
        login(true, RESULT_OK, new Intent());
        login(false, 0, null);
        assertEquals(List.of(FB + "onFailedToLogin()", FB + "onFailedToLogin()",
                FB + "onFailedToLogin()"), heard());
    }

    @Test
    public void logoutClearsTokenAndTellsGame() {
        // heard() drops the login's calls, so only the logout's calls remain.
        login(true, RESULT_OK, answer(null));
        heard();
        fb.logout();
        // After logout, a login without enrolling fails, showing that the token was cleared.
        login(false, 0, null);
        assertEquals(List.of(FB + "onLoggedOut()", FB + "onFailedToLogin()"), heard());
    }

    private static Bundle friend(String id, String name) {
        Bundle friend = new Bundle();
        friend.putString("id", id);
        friend.putString("name", name);
        return friend;
    }

    @Test
    public void userInfoFriendsAndUserDataReachGame() {
        // The birthday falls two days after the date twenty years ago, so it has not come yet this
        // year and the age reported is 19.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -20);
        born.add(Calendar.DAY_OF_MONTH, 2);
        login(true, RESULT_OK, answer(new SimpleDateFormat("MM/dd/yyyy").format(born.getTime()))
                .putParcelableArrayListExtra(AccessToken.FRIENDS, new ArrayList<>(List.of(
                        friend("1002", "Bea Kowalski"), friend("2040", "Cid Moreau")))));
        heard();
        fb.requestUserInfo();
        fb.requestUserFriendsInfo();
        // The user's own id and a friend's id return name data, and the unknown id 8 gives a load
        // error.
        fb.requestUserData("7");
        fb.requestUserData("2040");
        fb.requestUserData("8");
        assertEquals(List.of(FB + "userInfoLoaded(7, a@b.c, Ann, 19)",
                FB + "friendsListLoaded([1002 Bea Kowalski, 2040 Cid Moreau])",
                FB + "userDataLoaded(7, Ann)", FB + "userDataLoaded(2040, Cid Moreau)",
                FB + "userDataLoadError()"), heard());
    }

    @Test
    public void userRequestsWithoutTokenOrBirthday() {
        // Without a token only the user data request reports anything, an error; the info and
        // friends requests stay silent.
        fb.requestUserInfo();
        fb.requestUserFriendsInfo();
        fb.requestUserData("7");
        assertEquals(List.of(FB + "userDataLoadError()"), heard());
        login(true, RESULT_OK, answer(null));
        heard();
        fb.requestUserInfo();
        // Logged in without a birthday, the age field comes back empty.
        assertEquals(List.of(FB + "userInfoLoaded(7, a@b.c, Ann, )"), heard());
    }

    @Test
    public void inviteShowsDialogAndResultReachesGame() {
        // The dialog can be presented only once an activity handles the invite action in the
        // default category.
        assertFalse(fb.canPresentInviteFriendDialog());
        ComponentName dialog = new ComponentName(game.activity, "Invite");
        IntentFilter filter = new IntentFilter(AppInviteDialog.ACTION_INVITE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager apps = shadowOf(game.activity.getPackageManager());
        apps.addActivityIfNotPresent(dialog);
        apps.addIntentFilterForActivity(dialog, filter);
        assertTrue(fb.canPresentInviteFriendDialog());
        // RESULT_OK counts as sent; both RESULT_CANCELED and code 5 give an invite error.
        for (int resultCode : new int[] {RESULT_OK, RESULT_CANCELED, 5}) {
            fb.inviteFriends("link", "pic");
            Intent shown = screens.getNextStartedActivityForResult().intent;
            assertEquals("link", shown.getStringExtra(AppInviteDialog.EXTRA_APP_LINK_URL));
            screens.receiveResult(shown, resultCode, new Intent());
        }
        assertEquals(List.of(FB + "inviteSent()", FB + "inviteError()", FB + "inviteError()"),
                heard());
    }

    @Test
    public void activityResultsGoToSdkAndNeverStopDispatch() {
        // Both calls return false, so activity-result dispatch goes on; the login request code is
        // handed to the library, which logs in from the answer, while code 1 reports nothing.
        assertFalse(fb.onActivityResult(LoginManager.REQUEST_CODE, RESULT_OK, answer(null)));
        assertFalse(fb.onActivityResult(1, RESULT_OK, null));
        assertEquals(List.of(FB + "onLoggedIn(tok)"), heard());
    }
}
