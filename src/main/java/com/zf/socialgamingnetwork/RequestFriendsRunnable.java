package com.zf.socialgamingnetwork;

/** Asks for the user's friends on the UI thread. */
class RequestFriendsRunnable implements Runnable {
  private final ZFacebook facebook;

  RequestFriendsRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.fetchUserFriendsInfo();
  }
}
