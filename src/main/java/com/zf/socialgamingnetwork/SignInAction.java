package com.zf.socialgamingnetwork;

/**
 * Runs on the UI thread: starts the sign-in that the player asked for.
 */
class SignInAction implements Runnable {
    private final ZGooglePlayServices service;

    SignInAction(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.beginUserInitiatedSignIn();
    }
}
