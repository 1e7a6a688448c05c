package com.zf.socialgamingnetwork;

/**
 * Runs on the GL thread: tells the game a Play Games screen signed the player out.
 */
class SignedOutResultEvent implements Runnable {
    private final ZGooglePlayServices service;

    SignedOutResultEvent(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.nativeScorerSignedOut();
    }
}
