package com.sellezo.deadend.analytics;

/**
 * Runs on the GL thread: hands the conversion error to the game.
 */
class ConversionFailureTask implements Runnable {
    private final String error;

    ConversionFailureTask(DEAppsFlyer tracker, String error) {
        this.error = error;
    }

    @Override
    public void run() {
        DEAppsFlyer.nativeInstallConversionFailure(error);
    }
}
