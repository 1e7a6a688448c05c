/*
 * Stand-in for the Facebook SDK's Graph request. With no network it answers from what the token
 * holds: its user for "me" (or the user's id), no friends, and an error for anything else.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken,
            final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, null, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject answer = response.getJSONObject();
                callback.onCompleted(answer == null ? null : answer.optJSONArray("data"), response);
            }
        });
    }

    GraphResponse answer() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookException("No access token"));
        }
        String me = accessToken.user.getString("id");
        if (graphPath.equals("me") || graphPath.equals(me)) {
            Map<String, Object> user = new HashMap<String, Object>();
            for (String key : accessToken.user.keySet()) {
                user.put(key, accessToken.user.get(key));
            }
            return new GraphResponse(new JSONObject(user), null);
        }
        if (graphPath.equals("me/friends") || graphPath.equals(me + "/friends")) {
            return new GraphResponse(
                    new JSONObject(Collections.singletonMap("data", new JSONArray())), null);
        }
        return new GraphResponse(null, new FacebookException("Unknown path " + graphPath));
    }
}
