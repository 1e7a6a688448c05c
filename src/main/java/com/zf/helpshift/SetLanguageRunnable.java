package com.zf.helpshift;

import com.helpshift.support.dq;

class SetLanguageRunnable implements Runnable {

  private final String language;

  SetLanguageRunnable(ZHelpshift helpshift, String language) {
    this.language = language;
  }

  @Override
  public void run() {
    dq.setLanguage(language);
  }
}
