package com.zf.socialgamingnetwork;

/**
 * Runs on the UI thread: signs the player out.
 */
class SignOutAction implements Runnable {
    private final ZGooglePlayServices service;

    SignOutAction(ZGooglePlayServices service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.signOut();
    }
}
