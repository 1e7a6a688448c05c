package com.zf.socialgamingnetwork;

/** Tells the game on the GL thread that the invite was sent. */
class InviteSentRunnable implements Runnable {
  private final ZFacebook facebook;

  InviteSentRunnable(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.inviteSent();
  }
}
