/*
 * Implements BannerCallback with empty setup, show and hide; only bannerLoaded does work,
 * forwarding to its native method.
 */
package com.zf.ads.banner;

public class ZAbstractAdBanner implements BannerCallback {

  @Override
  public void setup() {
    
  }

  @Override
  public void show() {
    
  }

  @Override
  public void hide() {
    
  }

  @Override
  public void bannerLoaded() {
    nativeBannerLoaded();
  }
  
  protected native void nativeBannerLoaded();

}
