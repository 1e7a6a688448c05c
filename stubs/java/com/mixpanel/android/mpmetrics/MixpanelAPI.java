/*
 * Stand-in for the Mixpanel SDK, whose server can't be had: events are queued with the super
 * properties and the user id, and a flush appends them as JSON lines to mixpanel.jsonl in the
 * app's files folder.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MixpanelAPI {
    final Context context;
    final String token;
    final JSONObject superProperties = new JSONObject();
    final List<JSONObject> queue = new ArrayList<JSONObject>();
    String distinctId;

    private MixpanelAPI(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public static MixpanelAPI getInstance(Context context, String token) {
        return new MixpanelAPI(context.getApplicationContext(), token);
    }

    /** Super properties are sent with every later event. */
    public synchronized void registerSuperProperties(JSONObject props) {
        putAll(superProperties, props);
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void track(String name, JSONObject props) {
        try {
            JSONObject all = putAll(putAll(new JSONObject(), superProperties), props);
            all.put("token", token);
            all.put("time", System.currentTimeMillis());
            if (distinctId != null) {
                all.put("distinct_id", distinctId);
            }
            queue.add(new JSONObject().put("event", name).put("properties", all));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject putAll(JSONObject to, JSONObject from) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
            return to;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Writes the queue out and empties it; a failed write keeps it for the next flush. */
    public synchronized void flush() {
        try (Writer out = new FileWriter(new File(context.getFilesDir(), "mixpanel.jsonl"), true)) {
            for (JSONObject event : queue) {
                out.write(event + "\n");
            }
            queue.clear();
        } catch (IOException e) {
            Log.w("MixpanelAPI", "flush failed", e);
        }
    }
}
