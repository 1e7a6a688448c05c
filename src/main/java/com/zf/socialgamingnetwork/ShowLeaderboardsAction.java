package com.zf.socialgamingnetwork;

import android.content.Intent;

import com.google.android.gms.games.Games;

/**
 * Runs on the UI thread: opens the leaderboards screen for a result.
 */
class ShowLeaderboardsAction implements Runnable {
    private final ZGooglePlayServices service;

    ShowLeaderboardsAction(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(service.getApiClient());
        service.mainActivity.startActivityForResult(intent, service.RC_REQUEST);
    }
}
