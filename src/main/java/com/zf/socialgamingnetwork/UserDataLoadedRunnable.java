package com.zf.socialgamingnetwork;

/** Hands a registered user's id and name to the game on the GL thread. */
class UserDataLoadedRunnable implements Runnable {
  private final ZFacebook facebook;
  private final String userId;
  private final String name;

  UserDataLoadedRunnable(ZFacebook facebook, String userId, String name) {
    this.facebook = facebook;
    this.userId = userId;
    this.name = name;
  }

  @Override
  public void run() {
    facebook.userDataLoaded(userId, name);
  }
}
