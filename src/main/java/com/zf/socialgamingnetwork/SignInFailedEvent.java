package com.zf.socialgamingnetwork;

/**
 * Runs on the GL thread: tells the game the sign-in failed, so it is signed out.
 */
class SignInFailedEvent implements Runnable {
    private final ZGooglePlayServices service;

    SignInFailedEvent(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.nativeScorerSignedOut();
    }
}
