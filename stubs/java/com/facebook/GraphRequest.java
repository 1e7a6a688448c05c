/*
 * Stand-in for the Facebook SDK's Graph request. With no network it answers from what the token
 * holds: its user for "me" (or the user's id), its friends in their order for "me/friends", a
 * friend's fields for that friend's id, and an error for anything else.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers requests from the access token's own user and friends, with no network, unlike the
 * Facebook SDK, which sends them to the Graph API. The parameters and HTTP method given to the
 * constructor are ignored.
 */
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
            return new GraphResponse(fields(accessToken.user), null);
        }
        if (graphPath.equals("me/friends") || graphPath.equals(me + "/friends")) {
            JSONArray data = new JSONArray();
            for (Bundle friend : accessToken.friends) {
                data.put(fields(friend));
            }
            return new GraphResponse(new JSONObject(Collections.singletonMap("data", data)), null);
        }
        for (Bundle friend : accessToken.friends) {
            if (graphPath.equals(friend.getString("id"))) {
                return new GraphResponse(fields(friend), null);
            }
        }
        return new GraphResponse(null, new FacebookException("Unknown path " + graphPath));
    }

    private static JSONObject fields(Bundle bundle) {
        Map<String, Object> fields = new HashMap<String, Object>();
        for (String key : bundle.keySet()) {
            fields.put(key, bundle.get(key));
        }
        return new JSONObject(fields);
    }
}
