/*
 * When run, sends one asynchronous Graph GET for the registered user's id and name with the
 * current access token. It also acts as that request's callback, passing either an error or the
 * two fields on to the facebook object.
 */
package com.zf.socialgamingnetwork;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONObject;

/** Asks the Graph, on the UI thread, for a registered user's id and name and hands on the answer. */
class RequestUserDataRunnable implements Runnable, GraphRequest.Callback {
  private final ZFacebook facebook;
  private final String registeredUserId;

  RequestUserDataRunnable(ZFacebook facebook, String registeredUserId) {
    this.facebook = facebook;
    this.registeredUserId = registeredUserId;
  }

  @Override
  public void run() {
    Bundle parameters = new Bundle();
    parameters.putString("fields", "id,name");
    new GraphRequestBatch(new GraphRequest(AccessToken.getCurrentAccessToken(), registeredUserId,
        parameters, HttpMethod.GET, this)).executeAsync();
  }

  @Override
  public void onCompleted(GraphResponse response) {
    JSONObject user = response.getJSONObject();
    // The JSON body is only read on success; optString gives empty strings for missing fields.
    if (response.getError() != null) {
      facebook.invokeUserDataLoadError();
    } else {
      facebook.invokeUserDataLoaded(user.optString("id"), user.optString("name"));
    }
  }
}
