/*
 * Bridges a game-services sign-in helper and native game code. Requests from native code (button
 * presses, achievement and score reports, view requests) are checked against the signedIn flag and
 * then posted to the UI thread as action objects. Sign-in results and achievement updates go back
 * to native code as events queued on the GL thread. Two volatile flags track state: signedIn, and
 * working, which is set when a user-initiated sign-in starts and cleared by either sign-in
 * callback. The achievements list is shared across threads and guarded by achievementsLock, and
 * onStop and onActivityResult together swallow a cancelled resolution that arrives after the
 * activity stopped mid sign-in.
 */
package com.zf.socialgamingnetwork;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.plus.Plus;
import com.sellezo.deadend.generated.BuildConfig;
import com.zf.ActivityResultListener;
import com.zf.LifecycleListener;
import com.zf.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ZGooglePlayServices
        implements LifecycleListener, ActivityResultListener, SignInListener, SocialNetworkScorer {

    public static String TAG = "ZGooglePlayServices";

    // Requests for features of the Google Play Services
    final int RC_REQUEST = 5001;

    // Class members
    Activity mainActivity = null;
    private GLSurfaceView view = null;
    private GameHelper mHelper;
    /**
     * Gate for every report and show method. It is set only in onSignInSucceeded and cleared on
     * sign-out, sign-in failure and a reconnect-required result.
     */
    private volatile boolean signedIn = false;
    /**
     * True from beginUserInitiatedSignIn until onSignInSucceeded or onSignInFailed, and while it
     * is true signInButtonPressed ignores presses.
     */
    private volatile boolean working = false;
    /**
     * Set by onStop during a running sign-in, then either consumed by onActivityResult or cleared
     * by zOnResume.
     */
    private volatile boolean skipCancelResolution = false;
    /**
     * Holds at most one entry per name when filled through updateAchievement, and is emptied on
     * sign-out and on reconnect-required.
     */
    final ArrayList<ZAchievement> achievements = new ArrayList<ZAchievement>();
    final Lock achievementsLock = new ReentrantLock();
    /**
     * Both maps are filled by getStringResourceByName as resource name to resolved value and back,
     * and a repeated lookup overwrites the same entries.
     */
    private final Map<String, String> nameToId = new HashMap<String, String>();
    final Map<String, String> idToName = new HashMap<String, String>();
    final ResultCallback<Achievements.UpdateAchievementResult> loadAchievementsCallback
            = new AchievementsLoadedCallback(this);

    /*
     * Constructor
     **/
    public ZGooglePlayServices(Activity activity, int clientFlags, GLSurfaceView glView) {

        // Save references to the passed objects
        mainActivity = activity;
        // Every event for native code is queued on this view, so it runs on the GL renderer thread
        // rather than the caller's thread.
        view = glView;

        // Create helper
        mHelper = new GameHelper(mainActivity, clientFlags);
        // Debug logging is on for every build type but release.
        mHelper.enableDebugLog(!BuildConfig.BUILD_TYPE.equals("release"));
        mHelper.setPlusApiOptions(Plus.PlusOptions.builder().build());
        // Passing this registers the object as the SignInListener, so the helper reports outcomes
        // through onSignInSucceeded and onSignInFailed.
        mHelper.setup(this);
        mHelper.setMaxAutoSignInAttempts(0);
    }

    public ZGooglePlayServices(Activity activity, GLSurfaceView glView) {
        // Uses GameHelper.CLIENT_GAMES as the default client flags.
        this(activity, GameHelper.CLIENT_GAMES, glView);
    }

    public native void nativeUpdateAchievement(ZAchievement achievement);

    // Native sign-in notifications
    public native void nativeScorerSignedIn();
    public native void nativeScorerSignedOut();

    // Delivers the updated achievement to native code on the GL thread
    final void invokeUpdateAchievement(ZAchievement achievement) {
        // The event runs later on the GL thread, so native code sees the achievement only after
        // updateAchievement has released the lock.
        view.queueEvent(new UpdateAchievementEvent(this, achievement));
    }

    // Listeners
    @Override
    public void zOnPause() {
    }

    @Override
    public void zOnDestroy() {
    }

    /**
     * Clearing here means a cancel that arrives after the activity is back in front is handled
     * normally.
     */
    @Override
    public void zOnResume() {
        // clear skipCancelResolution flag
        skipCancelResolution = false;
    }

    // Activity lifecycle callbacks

    public void onStart() {
        mHelper.onStart(mainActivity);
    }

    public void onStop() {
        mHelper.onStop();
        // if sign in is in progress, skip the next cancelled resolution result
        if (working) {
            // A stop while a sign-in is in progress usually means the resolution screen is
            // showing, so its next cancelled result is marked to be ignored.
            skipCancelResolution = true;
        }
    }

    private void clearAchievementsData() {
        // Locked because getLockedAchievementsCount reads the list from another thread.
        achievementsLock.lock();
        try {
            achievements.clear();
        } finally {
            achievementsLock.unlock();
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, which yields an empty string that callers treat
     * as a bad ID. A found name such as "ach_first" maps to its string value, and both directions
     * are recorded.
     */
    private String getStringResourceByName(String aString) {
        String packageName = mainActivity.getPackageName();
        int resId = mainActivity
                .getResources()
                .getIdentifier(aString, "string", packageName);
        String result;
        if (resId == 0) {
            result = "";
        } else {
            result = mainActivity.getString(resId);
            nameToId.put(aString, result);
            idToName.put(result, aString);
        }
        return result;
    }

    @Override
    public boolean isPlayerLoggedIn() {
        return signedIn;
    }

    @Override
    public boolean onActivityResult(int request, int response, Intent data) {
        // Only the swallowed-cancel branch returns true, which tells the caller to skip its native
        // activity-result callback.
        boolean skipNativeActivityResultCallback = false;

        // All four conditions are required, so a cancel is dropped only once, and only for a
        // resolution started before onStop during a running sign-in.
        if (skipCancelResolution && working && request == GameHelper.RC_RESOLVE
                && response == Activity.RESULT_CANCELED) {
            Logger.info(TAG, "skipCancelResolution");
            skipCancelResolution = false;
            // Resets the helper's resolution flag, because the helper never sees this result.
            mHelper.expectingResolution = false;
            skipNativeActivityResultCallback = true;
        } else if (request == RC_REQUEST && response == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            mHelper.disconnect();
            signedIn = false;
            clearAchievementsData();
            // Notify native code on the GL thread
            view.queueEvent(new SignedOutResultEvent(this));
        } else {
            // Call the GameHelper
            mHelper.onActivityResult(request, response, data);
        }
        return skipNativeActivityResultCallback;
    }

    // Intent handlers for buttons

    /*
     * Sign in button handler
     */
    @Override
    public void signInButtonPressed() {
        // While a sign-in is running, presses do nothing. Otherwise the button toggles between
        // sign-out and sign-in, both run on the UI thread.
        if (working) {
            Logger.debug(TAG, "signInButtonPressed, working");
        } else if (signedIn) {
            SignOutAction signOutAction = new SignOutAction(this);
            mainActivity.runOnUiThread(signOutAction);
        } else {
            SignInAction signInAction = new SignInAction(this);
            mainActivity.runOnUiThread(signInAction);
        }
    }

    protected void beginUserInitiatedSignIn() {
        Logger.debug(TAG, "signInButtonPressed, before signIn");
        // Set before the helper call, so a second press during sign-in is ignored.
        working = true;
        mHelper.beginUserInitiatedSignIn();
    }

    final void signOut() {
        Logger.debug(TAG, "signInButtonPressed, before signOut");
        // If the helper's sign-out throws, disconnect is the fallback. Local state is cleared and
        // native code is notified in either case.
        try {
            mHelper.signOut();
        } catch (Exception e) {
            Logger.error(TAG, "signOutButtonPressed()", e);
            mHelper.disconnect();
        }
        signedIn = false;
        clearAchievementsData();
        // Notify native code on the GL thread
        view.queueEvent(new SignOutEvent(this));
    }

    final void loadAchievements(boolean forceReload) {
        // Runnable to load achievements data
        AchievementLoader achievementLoader = new AchievementLoader(this, forceReload);
        mainActivity.runOnUiThread(
                new LoadAchievementsTask(this, achievementLoader)
        );
    }

    final void updateAchievement(ZAchievement achievement) {
        int i;
        achievementsLock.lock();
        try {
            // Replaces the first entry with the same name and appends the new one, so the updated
            // entry moves to the end: updating b in [a,b,c] gives [a,c,b].
            for (i = 0; i < achievements.size(); ++i) {
                if (achievements.get(i).getName().equals(achievement.getName())) {
                    achievements.remove(i);
                    break;
                }
            }
            achievements.add(achievement);
            invokeUpdateAchievement(achievement);
        } finally {
            achievementsLock.unlock();
        }
    }

    @Override
    public boolean isSignInButtonNeeded() {
        return true;
    }

    @Override
    public boolean isSyncModeAvailable() {
        return false;
    }

    @Override
    public boolean isNotificationHided() {
        return false;
    }

    @Override
    public boolean reportAchievementUnlock(String anAchievementID) {
        boolean result = false;
        if (signedIn) {
            // Keeps only the text after the last dot, so "com.game.ach_first" becomes "ach_first".
            // With no dot, lastIndexOf gives -1 and the whole string is kept. True means the
            // unlock was queued, not that it finished.
            String noPrefixAchievementId = anAchievementID.substring(anAchievementID.lastIndexOf('.') + 1);
            String achievementId = getStringResourceByName(noPrefixAchievementId);
            if (achievementId.length() == 0) {
                Logger.error(TAG, "Wrong achievement ID, " + noPrefixAchievementId);
            } else {
                UnlockAchievementAction unlockAchievementAction = new UnlockAchievementAction(this, achievementId);
                mainActivity.runOnUiThread(unlockAchievementAction);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void resetAchievements() {

    }

    @Override
    public boolean reportAchievementPercent(String anAchievementS, double aPercent) {
        boolean result = false;
        if (signedIn) {
            final String noPrefixAchievementId = anAchievementS.substring(anAchievementS.lastIndexOf('.') + 1);
            final String achievementId = getStringResourceByName(noPrefixAchievementId);
            if (achievementId.length() == 0) {
                Logger.error(TAG, "Wrong achievement ID, " + noPrefixAchievementId);
            } else {
                ReportPercentAction reportPercentAction = new ReportPercentAction(this, achievementId, aPercent, noPrefixAchievementId);
                mainActivity.runOnUiThread(reportPercentAction);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean reportAchievementValue(String anAchievementS, int aValue) {
        boolean result = false;
        if (signedIn) {
            final String noPrefixAchievementId = anAchievementS.substring(anAchievementS.lastIndexOf('.') + 1);
            final String achievementId = getStringResourceByName(noPrefixAchievementId);
            if (achievementId.length() == 0) {
                Logger.error(TAG, "Wrong achievement ID, " + noPrefixAchievementId);
            } else {
                ReportValueAction reportValueAction = new ReportValueAction(this, noPrefixAchievementId, achievementId, aValue);
                mainActivity.runOnUiThread(reportValueAction);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void showAchievementsView() {
        if (signedIn) {
            ShowAchievementsAction showAchievementsAction = new ShowAchievementsAction(this);
            mainActivity.runOnUiThread(showAchievementsAction);
        } else {
            Logger.error(TAG, "showAchievements error, not signed in");
        }
    }

    @Override
    public int getLockedAchievementsCount() {
        int result = 0;
        try {
            // Returns -1 when the list is empty (nothing loaded), when the lock is not obtained
            // within 500 ms, or when the wait is interrupted. Otherwise it returns the count of
            // entries not unlocked, so 3 entries with 1 unlocked give 2.
            if (achievementsLock.tryLock(500, TimeUnit.MILLISECONDS)) {
                try {
                    if (achievements.size() > 0) {
                        for (ZAchievement achievement : achievements) {
                            if (!achievement.isUnlocked()) {
                                ++result;
                            }
                        }
                    } else {
                        result = -1;
                    }
                } finally {
                    achievementsLock.unlock();
                }
            } else {
                result = -1;
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            result = -1;
        }
        return result;
    }

    @Override
    public void reportScoreForCategory(int score, String aCategoryS) {
        // Returns nothing, so a call made while signed out, or with an unknown category, has no
        // effect on the caller apart from the log.
        if (signedIn) {
            String noPrefixCategoryId = aCategoryS.substring(aCategoryS.lastIndexOf('.') + 1);
            String categoryId = getStringResourceByName(noPrefixCategoryId);
            if (categoryId.length() == 0) {
                Logger.error(TAG, "Wrong leaderboard ID, " + aCategoryS);
            } else {
                ReportScoreAction reportScoreAction = new ReportScoreAction(this, categoryId, score);
                mainActivity.runOnUiThread(reportScoreAction);
            }
        }
    }

    @Override
    public void showLeaderboardsView() {
        if (signedIn) {
            ShowLeaderboardsAction showLeaderboardsAction = new ShowLeaderboardsAction(this);
            mainActivity.runOnUiThread(showLeaderboardsAction);
        } else {
            Logger.error(TAG, "showAchievements error, not signed in");
        }
    }

    @Override
    public boolean isIncremental() {
        return true;
    }

    @Override
    public boolean isPercentTypeAvailable() {
        return false;
    }

    @Override
    public void onSignInSucceeded() {
        Logger.debug(TAG, "onSignInSucceeded");

        // The achievement reload is forced on every successful sign-in. Native code is notified
        // only on the change from signed out to signed in, so a repeated success callback does not
        // notify it twice.
        loadAchievements(true);
        working = false;
        if (!signedIn) {
            signedIn = true;
            // Notify native code on the GL thread
            view.queueEvent(new SignInSucceededEvent(this));
        }
    }

    @Override
    public void onSignInFailed() {
        Logger.debug(TAG, "onSignInFailed");
        // Unlike success, failure notifies native code every time, even when already signed out.
        signedIn = false;
        working = false;
        // Notify native code on the GL thread
        view.queueEvent(new SignInFailedEvent(this));
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    public GameHelper getServicesHelper() {
        return mHelper;
    }
}
