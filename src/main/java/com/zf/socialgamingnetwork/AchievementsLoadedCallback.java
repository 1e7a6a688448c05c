package com.zf.socialgamingnetwork;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Once an achievement report is done, loads the achievements again so that the game gets them.
 */
class AchievementsLoadedCallback implements ResultCallback<Achievements.UpdateAchievementResult> {
    private final ZGooglePlayServices service;

    AchievementsLoadedCallback(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void onResult(Achievements.UpdateAchievementResult result) {
        service.loadAchievements(true);
    }
}
