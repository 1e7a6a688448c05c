package com.zf.socialgamingnetwork;

/** Asks for the user's info on the UI thread. */
class RequestUserInfoRunnable implements Runnable {
  private final ZFacebook facebook;

  RequestUserInfoRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.fetchUserInfo();
  }
}
