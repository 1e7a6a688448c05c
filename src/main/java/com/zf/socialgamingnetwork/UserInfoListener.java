package com.zf.socialgamingnetwork;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Reads the user's "me" answer on the GL thread and hands it to the game. */
class UserInfoListener implements Runnable {
  private final ZFacebook facebook;
  JSONObject user;

  UserInfoListener(ZFacebook facebook) {
    this.facebook = facebook;
  }

  @Override
  public void run() {
    facebook.userInfoLoaded(user.optString("id"), user.optString("email"), user.optString("name"),
        age(user.optString("birthday")));
  }

  /** Whole years since a birthday given as MM/dd/yyyy; empty when there is none or no year. */
  static String age(String birthday) {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    format.setLenient(false);
    Calendar born = Calendar.getInstance();
    try {
      born.setTime(format.parse(birthday));
    } catch (ParseException e) {
      return "";
    }
    Calendar now = Calendar.getInstance();
    int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
    born.set(Calendar.YEAR, now.get(Calendar.YEAR));
    if (born.after(now)) {
      age--;
    }
    return String.valueOf(age);
  }
}
