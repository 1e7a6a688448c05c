/*
 * Stand-in for Helpshift's support API (its help desk server can't be had): user id, language and
 * the unread count are kept here; the screens start HelpActivity with the options as extras.
 */
package com.helpshift.support;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public final class dq {
    public static final String SCREEN = "screen";

    public static String userId;
    public static String language;
    public static int unreadCount;

    private dq() {
    }

    public static void a(String userId) {
        dq.userId = userId;
    }

    public static void setLanguage(String language) {
        dq.language = language;
    }

    public static int getNotificationCount() {
        return unreadCount;
    }

    /** The conversation screen. */
    public static void a(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class).putExtra(SCREEN, "conversation"));
    }

    /** The FAQ screen. */
    public static void b(Activity activity, Map<String, Object> options) {
        Intent intent = new Intent(activity, HelpActivity.class).putExtra(SCREEN, "faq");
        for (Map.Entry<String, Object> option : options.entrySet()) {
            intent.putExtra(option.getKey(), (Serializable) option.getValue());
        }
        activity.startActivity(intent);
    }
}
