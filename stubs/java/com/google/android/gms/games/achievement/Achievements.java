/*
 * Stand-in for Play Games' achievements API: no network; what is reported is kept in memory for
 * each client, loading returns it, and the screen is an intent.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Achievements {
    public static final class UpdateAchievementResult {
    }

    public static final class LoadAchievementsResult {
        private final List<Achievement> achievements;

        LoadAchievementsResult(List<Achievement> achievements) {
            this.achievements = achievements;
        }

        public List<Achievement> getAchievements() {
            return achievements;
        }
    }

    private final Map<GoogleApiClient, Map<String, Achievement>> reported =
            new WeakHashMap<GoogleApiClient, Map<String, Achievement>>();

    private Achievement find(GoogleApiClient client, String id) {
        Map<String, Achievement> achievements = reported.get(client);
        if (achievements == null) {
            achievements = new LinkedHashMap<String, Achievement>();
            reported.put(client, achievements);
        }
        Achievement achievement = achievements.get(id);
        if (achievement == null) {
            achievement = new Achievement(id);
            achievements.put(id, achievement);
        }
        return achievement;
    }

    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client,
            String id) {
        find(client, id).unlocked = true;
        return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult());
    }

    /**
     * Raises the steps to numSteps; steps never go down.
     */
    public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client,
            String id, int numSteps) {
        Achievement achievement = find(client, id);
        achievement.currentSteps = Math.max(achievement.currentSteps, numSteps);
        return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult());
    }

    /**
     * forceReload is ignored here, and the list holds only the achievements this client has
     * reported, unlike Play Games, which loads every achievement defined for the game.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        Map<String, Achievement> achievements = reported.get(client);
        List<Achievement> loaded = new ArrayList<Achievement>();
        if (achievements != null) {
            loaded.addAll(achievements.values());
        }
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(loaded));
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
