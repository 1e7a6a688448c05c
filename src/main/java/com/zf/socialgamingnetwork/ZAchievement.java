package com.zf.socialgamingnetwork;

/**
 * An achievement as the game reads it: its name in the game, whether it is unlocked, its steps.
 */
class ZAchievement {
    private final String name;
    private final boolean unlocked;
    private final int currentSteps;

    ZAchievement(String name, boolean unlocked, int currentSteps) {
        this.name = name;
        this.unlocked = unlocked;
        this.currentSteps = currentSteps;
    }

    public String getName() {
        return name;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
