package com.zf.socialgamingnetwork;

/** Tells the game on the GL thread that login failed. */
class FailedToLoginRunnable implements Runnable {
  private final ZFacebook facebook;

  FailedToLoginRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.onFailedToLogin();
  }
}
