/*
 * Wraps Helpshift Support calls for one activity. Notification-count requests and language changes
 * are posted to the UI thread as runnables that hold this instance. The user id, conversation and
 * FAQ calls run directly on whichever thread calls them. nativeReceivedNotificationCount is the
 * native entry point for a received count.
 */
package com.zf.helpshift;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.helpshift.support.Support;
import com.zf.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class ZHelpshift {
  
  protected Activity activity;
  protected GLSurfaceView view;
  
  public ZHelpshift(final Activity activity_, GLSurfaceView view_) {
    this.activity = activity_;
    this.view = view_;
  }
  
  final native void nativeReceivedNotificationCount(final int receivedCount);
  
  
  /**
   * Android 4.1 (Jelly Bean) or later. The push code checks this before passing messages or
   * registration ids to Helpshift.
   */
  public static boolean isSupported() {
    // JELLY_BEAN is API level 16, so this is true for SDK_INT 16 and above.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }
  
  public void getNotificationCountFromRemote() {
    this.activity.runOnUiThread(new GetNotificationCountRunnable(this));
  }
  
  public void setLanguage(String languageISOAlpha2Code) {
      this.activity.runOnUiThread(new SetLanguageRunnable(this, languageISOAlpha2Code));
  }
  
  public void setUserId(final String userId) {
      Support.setUserIdentifier(userId);
  }
  
  public void showConversation() {
      Logger.log("ZHelpshift", "showConversation");
      Support.showConversation(this.activity);
  }
  
  public void showFAQ(boolean enableContactUs, boolean enableUserPrivacy, Map<String, String> metadata) {
    Logger.log("ZHelpshift", "ShowFaq: "  + enableContactUs + ", " + enableUserPrivacy + ", " + metadata);
    // Copies metadata into a fresh map so the options hold their own instance; a null metadata map
    // makes putAll throw.
    HashMap metadataCopy = new HashMap();
    metadataCopy.putAll(metadata);
    HashMap options = new HashMap();
    // true shows contact-us always; false shows it only after FAQs have been viewed.
    options.put("enableContactUs", enableContactUs ? Support.EnableContactUs.ALWAYS : Support.EnableContactUs.AFTER_VIEWING_FAQS);
    // requireEmail is the inverse of enableUserPrivacy: with privacy on, email is not required and
    // full privacy is enabled; with it off, email is required.
    options.put("requireEmail", !enableUserPrivacy);
    options.put("enableFullPrivacy", enableUserPrivacy);
    options.put("hs-custom-metadata", metadataCopy);
    Support.showFAQs(this.activity, options);
  }
}
