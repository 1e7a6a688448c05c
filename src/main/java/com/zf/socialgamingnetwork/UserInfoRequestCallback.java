package com.zf.socialgamingnetwork;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.zf.logging.Logger;

/** Hands the "me" answer to its listener on the GL thread; an error answer ends here. */
class UserInfoRequestCallback implements GraphRequest.Callback {
  private final ZFacebook facebook;
  private final UserInfoListener listener;

  UserInfoRequestCallback(ZFacebook facebook, UserInfoListener listener) {
    this.facebook = facebook;
    this.listener = listener;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    if (response.getError() != null) {
      Logger.error("ZFacebook", "user info: " + response.getError().getMessage());
      return;
    }
    listener.user = response.getJSONObject();
    facebook.view.queueEvent(listener);
  }
}
