/*
 * Stand-in for Play Games' leaderboards API: no network; the best score of each leaderboard is
 * kept in memory for each client, and the screen's intent carries them as extras by leaderboard
 * id.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.WeakHashMap;

public final class Leaderboards {
    private final Map<GoogleApiClient, Bundle> bestScores =
            new WeakHashMap<GoogleApiClient, Bundle>();

    private Bundle scores(GoogleApiClient client) {
        Bundle scores = bestScores.get(client);
        if (scores == null) {
            scores = new Bundle();
            bestScores.put(client, scores);
        }
        return scores;
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Bundle scores = scores(client);
        if (!scores.containsKey(leaderboardId) || score > scores.getLong(leaderboardId)) {
            scores.putLong(leaderboardId, score);
        }
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")
                .putExtras(scores(client));
    }
}
