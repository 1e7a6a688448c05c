/*
 * Holds a leaderboard id and a score and, when run, submits them through the service's API client.
 */
package com.zf.socialgamingnetwork;

import com.google.android.gms.games.Games;

/**
 * Runs on the UI thread: submits a score to a leaderboard.
 */
class ReportScoreAction implements Runnable {
    private final ZGooglePlayServices service;
    private final String leaderboardId;
    private final int score;

    ReportScoreAction(ZGooglePlayServices service, String leaderboardId, int score) {
        this.service = service;
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public void run() {
        // No result callback is set, so the outcome of the submission is never seen here.
        Games.Leaderboards.submitScore(service.getApiClient(), leaderboardId, score);
    }
}
