/*
 * Result callback for a Play Games achievements load. It maps each loaded achievement's id to the
 * game's name through the service's idToName table and passes a ZAchievement to updateAchievement
 * for each match.
 */
package com.zf.socialgamingnetwork;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Takes the loaded achievements: each one whose id the game has named goes to the service's list
 * and to the game.
 */
class AchievementLoader implements ResultCallback<Achievements.LoadAchievementsResult> {
    private final ZGooglePlayServices service;
    final boolean forceReload;

    AchievementLoader(ZGooglePlayServices service, boolean forceReload) {
        this.service = service;
        this.forceReload = forceReload;
    }

    @Override
    public void onResult(Achievements.LoadAchievementsResult result) {
        for (Achievement achievement : result.getAchievements()) {
            String name = service.idToName.get(achievement.getAchievementId());
            // Achievements whose id is not in the table are skipped. Example: STATE_UNLOCKED with
            // 3 current steps gives an unlocked ZAchievement with 3 steps; any other state gives a
            // locked one.
            if (name != null) {
                boolean unlocked = achievement.getState() == Achievement.STATE_UNLOCKED;
                service.updateAchievement(
                        new ZAchievement(name, unlocked, achievement.getCurrentSteps()));
            }
        }
    }
}
