/*
 * Base for banner ads that subclasses load and report on: the constructor keeps the activity and
 * listener and builds wrap-content layout params pinned to the bottom centre of the parent, while
 * the layout and GL view arrive later through setters. Subclasses implement load and isReady, then
 * call notifyLoaded or notifyFailed, which queue events on the GL view so they run on its thread.
 * The visible flag starts true and changes only through setVisible.
 */
package com.zf.ads.banner;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.widget.RelativeLayout;

public abstract class AdBanner {

    protected Activity activity;
    protected GLSurfaceView view;
    protected RelativeLayout layout;
    protected RelativeLayout.LayoutParams layoutParams;
    private boolean visible;
    protected BannerListener listener;
    
  public static native void nativeBannerFailed(int context);
  protected static native void nativeBannerLoaded(int context);
  
  public AdBanner(Activity activity, final BannerListener listener) {
    visible = true;
    this.activity = activity;
    this.listener = listener;

    layoutParams = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.WRAP_CONTENT,
      RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    layoutParams.addRule(RelativeLayout.ABOVE);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.alignWithParent = true;
  }

  public void setLayout(final RelativeLayout layout_) {
    layout = layout_;
  }
  
  public void setView(final GLSurfaceView view_) {
    view = view_;
  }
  
  public BannerListener getListener() {
    return listener;
  }
  
  public void setVisible(boolean visible_) {
    visible = visible_;
  }
  
  public boolean isVisible() {
    return visible;
  }
  
  protected void notifyLoaded() {
    // With no view set yet the loaded event is dropped, so setView has to come before a load can
    // report success.
    if (view != null) {
        view.queueEvent(new NotifyLoadedEvent(this));
    }
  }

  protected void notifyFailed() {
    view.queueEvent(new NotifyFailedEvent(this));
  }
  
  public void onStart(){
      
  };
  public void onStop(){}
  
  public void onResume(){}
  public void onPause(){}
  
  public abstract void load();

  public abstract boolean isReady();

}
