package com.zf.socialgamingnetwork;

import android.content.Intent;

import com.google.android.gms.games.Games;

/**
 * Runs on the UI thread: opens the achievements screen for a result.
 */
class ShowAchievementsAction implements Runnable {
    private final ZGooglePlayServices service;

    ShowAchievementsAction(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = Games.Achievements.getAchievementsIntent(service.getApiClient());
        service.mainActivity.startActivityForResult(intent, service.RC_REQUEST);
    }
}
