package com.zf.socialgamingnetwork;

import com.facebook.AccessToken;

/** Tells the game on the GL thread that login succeeded, with the token current when queued. */
class LoggedInRunnable implements Runnable {
  private final ZFacebook facebook;
  private final String token;

  LoggedInRunnable(ZFacebook facebook) {
    this.facebook = facebook;
    token = AccessToken.getCurrentAccessToken().getToken();
  }

  @Override
  public void run() {
    facebook.onLoggedIn(token);
  }
}
