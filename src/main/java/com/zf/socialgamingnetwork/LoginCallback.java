/*
 * Turns each login result into a runnable queued on the GL surface view's event queue: success
 * into LoggedInRunnable, cancel and error alike into FailedToLoginRunnable, with errors also
 * logged.
 */
package com.zf.socialgamingnetwork;

import android.opengl.GLSurfaceView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.zf.logging.Logger;

/** Tells the game the login's outcome on the GL thread. */
class LoginCallback implements FacebookCallback<LoginResult> {
  private final ZFacebook facebook;
  private final GLSurfaceView view;

  LoginCallback(ZFacebook facebook, GLSurfaceView view) {
    this.facebook = facebook;
    this.view = view;
  }

  @Override
  public void onSuccess(LoginResult result) {
    // LoggedInRunnable reads the current access token while it is built here, not later on the GL
    // thread.
    view.queueEvent(new LoggedInRunnable(facebook));
  }

  @Override
  public void onCancel() {
    view.queueEvent(new FailedToLoginRunnable(facebook));
  }

  @Override
  public void onError(FacebookException error) {
    Logger.error("ZFacebook", "login: " + error.getMessage());
    view.queueEvent(new FailedToLoginRunnable(facebook));
  }
}
