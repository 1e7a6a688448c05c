package com.zf.socialgamingnetwork;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zf.logging.Logger;

/**
 * Runs on the UI thread: reports an achievement's progress in percent, as steps of a hundred, and
 * unlocks it at a hundred; the achievements are reloaded once it is done.
 */
class ReportPercentAction implements Runnable {
    private final ZGooglePlayServices service;
    private final String achievementId;
    private final double percent;
    private final String name;

    ReportPercentAction(ZGooglePlayServices service, String achievementId, double percent,
            String name) {
        this.service = service;
        this.achievementId = achievementId;
        this.percent = percent;
        this.name = name;
    }

    @Override
    public void run() {
        Logger.debug(ZGooglePlayServices.TAG, "reportAchievementPercent, " + name + " " + percent);
        GoogleApiClient client = service.getApiClient();
        if (percent >= 100) {
            Games.Achievements.unlockImmediate(client, achievementId)
                    .setResultCallback(service.loadAchievementsCallback);
        } else {
            Games.Achievements.setStepsImmediate(client, achievementId, (int) percent)
                    .setResultCallback(service.loadAchievementsCallback);
        }
    }
}
