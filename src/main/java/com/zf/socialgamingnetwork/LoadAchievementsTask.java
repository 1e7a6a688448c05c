package com.zf.socialgamingnetwork;

import com.google.android.gms.games.Games;

/**
 * Runs on the UI thread: loads the player's achievements and hands them to the loader.
 */
class LoadAchievementsTask implements Runnable {
    private final ZGooglePlayServices service;
    private final AchievementLoader loader;

    LoadAchievementsTask(ZGooglePlayServices service, AchievementLoader loader) {
        this.service = service;
        this.loader = loader;
    }

    @Override
    public void run() {
        Games.Achievements.load(service.getApiClient(), loader.forceReload)
                .setResultCallback(loader);
    }
}
