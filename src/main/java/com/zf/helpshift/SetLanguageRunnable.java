/*
 * When run, sets the language of Helpshift's support screens to the given language.
 */
package com.zf.helpshift;

import com.helpshift.support.Support;

class SetLanguageRunnable implements Runnable {

  private final String language;

  SetLanguageRunnable(ZHelpshift helpshift, String language) {
    this.language = language;
  }

  @Override
  public void run() {
    Support.setSDKLanguage(language);
  }
}
