package com.zf.socialgamingnetwork;

/** Tells the game on the GL thread that the invite failed. */
class InviteErrorRunnable implements Runnable {
  private final ZFacebook facebook;

  InviteErrorRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.inviteError();
  }
}
