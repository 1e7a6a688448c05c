/*
 * Stand-in for Play Games' Achievement: one achievement as the player has reported it.
 */
package com.google.android.gms.games.achievement;

public final class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String id;
    boolean unlocked;
    int currentSteps;

    Achievement(String id) {
        this.id = id;
    }

    public String getAchievementId() {
        return id;
    }

    public int getState() {
        return unlocked ? STATE_UNLOCKED : STATE_REVEALED;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
