package com.zf.socialgamingnetwork;

import com.google.android.gms.games.Games;
import com.zf.logging.Logger;

/**
 * Runs on the UI thread: sets an incremental achievement's steps to the value reached; the
 * achievements are reloaded once it is done.
 */
class ReportValueAction implements Runnable {
    private final ZGooglePlayServices service;
    private final String name;
    private final String achievementId;
    private final int value;

    ReportValueAction(ZGooglePlayServices service, String name, String achievementId, int value) {
        this.service = service;
        this.name = name;
        this.achievementId = achievementId;
        this.value = value;
    }

    @Override
    public void run() {
        Logger.debug(ZGooglePlayServices.TAG, "reportAchievementValue, " + name + " " + value);
        Games.Achievements.setStepsImmediate(service.getApiClient(), achievementId, value)
                .setResultCallback(service.loadAchievementsCallback);
    }
}
