package com.zf.socialgamingnetwork;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/** The invite dialog's result: sent, or else an error for the game. */
class InviteCallback implements FacebookCallback<Intent> {
  private final ZFacebook facebook;

  InviteCallback(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void onSuccess(Intent result) {
    facebook.invokeInviteSent();
  }

  @Override
  public void onCancel() {
    facebook.invokeInviteError();
  }

  @Override
  public void onError(FacebookException error) {
    facebook.invokeInviteError();
  }
}
