/*
 * Collects the friends from a Graph array answer into a list, then queues itself on the game's
 * view so that run hands the list's iterator to the game on the GL thread.
 */
package com.zf.socialgamingnetwork;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.zf.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Hands the user's friends to the game on the GL thread; an error answer ends here. */
class FriendsRequestCallback implements GraphRequest.GraphJSONArrayCallback, Runnable {
  private final ZFacebook facebook;
  private final ArrayList<ZFacebookFriend> friends = new ArrayList<ZFacebookFriend>();

  FriendsRequestCallback(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void onCompleted(JSONArray objects, GraphResponse response) {
    // On an error only a log line is written and nothing is queued, so the game gets no friends
    // callback at all.
    if (response.getError() != null) {
      Logger.error("ZFacebook", "friends: " + response.getError().getMessage());
      return;
    }
    for (int i = 0; i < objects.length(); i++) {
      JSONObject friend = objects.optJSONObject(i);
      friends.add(new ZFacebookFriend(friend.optString("id"), friend.optString("name")));
    }
    facebook.view.queueEvent(this);
  }

  @Override
  public void run() {
    facebook.friendsListLoaded(friends.iterator());
  }
}
