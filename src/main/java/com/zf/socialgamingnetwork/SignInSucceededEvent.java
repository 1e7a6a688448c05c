package com.zf.socialgamingnetwork;

/**
 * Runs on the GL thread: tells the game the player signed in.
 */
class SignInSucceededEvent implements Runnable {
    private final ZGooglePlayServices service;

    SignInSucceededEvent(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.nativeScorerSignedIn();
    }
}
