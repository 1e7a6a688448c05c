package com.zf.socialgamingnetwork;

import com.google.android.gms.games.Games;

/**
 * Runs on the UI thread: unlocks an achievement; the achievements are reloaded once it is done.
 */
class UnlockAchievementAction implements Runnable {
    private final ZGooglePlayServices service;
    private final String achievementId;

    UnlockAchievementAction(ZGooglePlayServices service, String achievementId) {
        this.service = service;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        Games.Achievements.unlockImmediate(service.getApiClient(), achievementId)
                .setResultCallback(service.loadAchievementsCallback);
    }
}
