package com.zf.socialgamingnetwork;

/**
 * Hears the outcome of each sign-in that GameHelper makes.
 */
interface SignInListener {
    void onSignInSucceeded();

    void onSignInFailed();
}
