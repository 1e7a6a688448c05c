package com.zf.socialgamingnetwork;

/**
 * Runs on the GL thread: hands an updated achievement to the game.
 */
class UpdateAchievementEvent implements Runnable {
    private final ZGooglePlayServices service;
    private final ZAchievement achievement;

    UpdateAchievementEvent(ZGooglePlayServices service, ZAchievement achievement) {
        this.service = service;
        this.achievement = achievement;
    }

    @Override
    public void run() {
        service.nativeUpdateAchievement(achievement);
    }
}
