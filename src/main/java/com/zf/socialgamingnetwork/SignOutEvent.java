package com.zf.socialgamingnetwork;

/**
 * Runs on the GL thread: tells the game the player signed out.
 */
class SignOutEvent implements Runnable {
    private final ZGooglePlayServices service;

    SignOutEvent(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.nativeScorerSignedOut();
    }
}
