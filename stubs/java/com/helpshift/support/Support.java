/*
 * Stand-in for Helpshift's support API (its help desk server can't be had): user id, language and
 * the unread count are kept here; the screens start HelpActivity with the options as extras. Of the
 * contact-us modes, only those that are called are here.
 */
package com.helpshift.support;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public final class Support {
    public static final String SCREEN = "screen";

    public static String userId;
    public static String language;
    public static int unreadCount;

    public enum EnableContactUs {
        ALWAYS, AFTER_VIEWING_FAQS
    }

    private Support() {
    }

    public static void setUserIdentifier(String userId) {
        Support.userId = userId;
    }

    public static void setSDKLanguage(String language) {
        Support.language = language;
    }

    public static int getNotificationCount() {
        return unreadCount;
    }

    public static void showConversation(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class).putExtra(SCREEN, "conversation"));
    }

    public static void showFAQs(Activity activity, Map<String, Object> options) {
        Intent intent = new Intent(activity, HelpActivity.class).putExtra(SCREEN, "faq");
        for (Map.Entry<String, Object> option : options.entrySet()) {
            intent.putExtra(option.getKey(), (Serializable) option.getValue());
        }
        activity.startActivity(intent);
    }
}
