/*
 * Declares, on top of GameNetwork, the calls the game makes on its game network: sign-in state and
 * button, achievement unlock, reset and progress by percent or value, locked count, leaderboard
 * scores, and the screens for both.
 */
package com.zf.socialgamingnetwork;

/**
 * What the game calls on its game network: sign-in, achievements and leaderboards.
 */
interface SocialNetworkScorer extends GameNetwork {
    boolean isPlayerLoggedIn();

    void signInButtonPressed();

    boolean isSignInButtonNeeded();

    boolean isSyncModeAvailable();

    boolean isNotificationHided();

    boolean reportAchievementUnlock(String anAchievementID);

    void resetAchievements();

    boolean reportAchievementPercent(String anAchievementS, double aPercent);

    boolean reportAchievementValue(String anAchievementS, int aValue);

    void showAchievementsView();

    int getLockedAchievementsCount();

    void reportScoreForCategory(int score, String aCategoryS);

    void showLeaderboardsView();

    boolean isIncremental();

    boolean isPercentTypeAvailable();
}
