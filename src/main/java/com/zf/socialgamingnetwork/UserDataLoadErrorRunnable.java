package com.zf.socialgamingnetwork;

/** Tells the game on the GL thread that a user's data could not be loaded. */
class UserDataLoadErrorRunnable implements Runnable {
  private final ZFacebook facebook;

  UserDataLoadErrorRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.userDataLoadError();
  }
}
