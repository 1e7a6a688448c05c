/*
 * Bridges the Facebook SDK and native code. The constructor enables legacy token upgrade,
 * initializes the SDK and registers LoginCallback on a CallbackManager. onActivityResult must feed
 * that manager, or login and invite results never arrive. Requests for user info, friends and user
 * data are posted to the UI thread as runnables. Outcomes return through the invoke methods, which
 * queue runnables on the GL view's event queue.
 */
package com.zf.socialgamingnetwork;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.zf.ActivityResultListener;
import com.zf.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ZFacebook implements ActivityResultListener { 

  private CallbackManager callbackManager;
  protected final Activity activity;
  protected GLSurfaceView view;

  
  public ZFacebook(final Activity activity_, GLSurfaceView view_) {
    Logger.log(TAG, "onCreate");
    activity = activity_;
    view = view_;
    
    // Set before sdkInitialize so it is already in effect while the SDK starts up.
    FacebookSdk.setLegacyTokenUpgradeSupported(true);
    FacebookSdk.sdkInitialize(activity.getApplicationContext());
    // This one CallbackManager serves both the login callback below and every invite dialog, and
    // onActivityResult forwards activity results into it.
    callbackManager = CallbackManager.Factory.create();    
    LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this, view));
  }
  
  /**
   * Static final with a constant value, so the constructor above can log with it even though it is
   * declared later.
   */
  private static final String TAG = "ZFacebook";


  /**
   * Wraper used to talk to native code
   */
  
  final void invokeUserDataLoaded(final String userId, final String userEmail) {
    // Queued rather than called directly, so the work runs on the GL view's thread, not on the
    // thread that delivered the SDK result.
    this.view.queueEvent(new UserDataLoadedRunnable(this, userId, userEmail));
  }
  
  final void invokeInviteSent() {
    this.view.queueEvent(new InviteSentRunnable(this));
  }
  
  final void invokeInviteError() {
    this.view.queueEvent(new InviteErrorRunnable(this));
  }
  
  final void invokeUserDataLoadError() {
    this.view.queueEvent(new UserDataLoadErrorRunnable(this));
  }
  
  /**
   * Call to native methods (JNI)
   */
  /**
   * USER
   */
  public native void userInfoLoaded(final String fbUserId, final String fbUserEmail, final String fbUserName, final String age);
  
  public native void onLoggedIn(final String tokenString);
  
  public native void onFailedToLogin();
  
  public native void onLoggedOut();
  
  /**
   * FRIENDS
   */
  public native void userDataLoaded(final String registeredUserId, final String name);
  
  public native void userDataLoadError();
  
  public native void friendsListLoaded(Iterator<ZFacebookFriend> friendsList);

  /**
   * INVITE
   */
  public native void inviteSent();
  
  public native void inviteError();
  
  /**
   * Check if we have token
   * @return
   */
  private boolean isTokenCached() {
    return AccessToken.getCurrentAccessToken() != null;
  }
  
  /**
   * Call to Java methods
   */
  
  /**
   * Let's call Login();
   * @param permissions
   */
  public void login(ArrayList permissions, boolean shouldEnroll) {
    // Three outcomes: with a cached token, LoggedInRunnable is queued without any UI. With no
    // token and shouldEnroll true, the SDK login flow starts. With no token and shouldEnroll
    // false, FailedToLoginRunnable is queued. Permissions are used only in the second case.
    if (isTokenCached() || shouldEnroll) {
      if (isTokenCached()) {
        view.queueEvent(new LoggedInRunnable(this));
      } else {
        Logger.log(TAG, "login");
        // The raw list is copied into a String array; an element that is not a String fails with
        // ClassCastException when assigned.
        String[] perms = new String[permissions.size()];
        ArrayList<String> list = permissions;
        
        for (int i = 0; i < permissions.size(); i++) {
          perms[i] = list.get(i);
        }
        LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList(perms));
      }
    } else {
      view.queueEvent(new FailedToLoginRunnable(this));
    }
  }
  
  /**
   * Let's call Logout();
   */
  public void logout() {
    Logger.log(TAG, "logout");
    LoginManager.getInstance().logOut();
    // Unlike the other outcomes, onLoggedOut is called directly on the caller's thread instead of
    // being queued on the GL view.
    onLoggedOut();
  }
  
  public void requestUserInfo() {
    activity.runOnUiThread(new RequestUserInfoRunnable(this));
  }
  
  public void requestUserFriendsInfo() {
    activity.runOnUiThread(new RequestFriendsRunnable(this));
  }
  
  public void requestUserData(final String registeredUserId) {
    Logger.log(TAG, "requestUserData");
    activity.runOnUiThread(new RequestUserDataRunnable(this, registeredUserId));
  }
  
  public boolean canPresentInviteFriendDialog() {
    return AppInviteDialog.canShow();
  }
  
  public void inviteFriends(String appUrl, String previewImageUrl) {
    AppInviteDialog appInviteDialog = new AppInviteDialog(this.activity);
    // Each call makes a new dialog and registers a new InviteCallback on the shared manager; its
    // result arrives through onActivityResult forwarding.
    appInviteDialog.registerCallback(this.callbackManager, new InviteCallback(this));
    AppInviteContent content = new AppInviteContent.Builder()
                              .setApplinkUrl(appUrl)
                              .setPreviewImageUrl(previewImageUrl)
                              .build();
    appInviteDialog.show(content);
  }
  
  @Override
  public boolean onActivityResult(final int requestCode, final int resultCode, Intent data) {
      Logger.log(TAG, "onActivityResult");
      this.callbackManager.onActivityResult(requestCode, resultCode, data);
      return false;
  }
  
  final void fetchUserInfo() {
    Logger.log(TAG, "fetchUserInfo");
    AccessToken currentToken = AccessToken.getCurrentAccessToken();
    // Without a current token nothing is requested and no error is reported, so no result comes
    // back at all.
    if (currentToken != null) {
      String fields = "fields";
      UserInfoListener listener = new UserInfoListener(this);
      Bundle parameters = new Bundle();
      // Graph fields requested for the "me" node, passed under the "fields" parameter name.
      parameters.putString(fields, "id,name,location,first_name,birthday,gender");
      GraphRequest request = new GraphRequest(currentToken, "me", parameters, null, new UserInfoRequestCallback(this, listener));
      GraphRequestBatch    batch   = new GraphRequestBatch(request);
      // Runs the one-request batch asynchronously; the response goes to UserInfoRequestCallback.
      batch.executeAsync();
    }
  }
  
  public void fetchUserFriendsInfo() {
    Logger.log(TAG, "fetchUserFriendsInfo");
    AccessToken currentToken = AccessToken.getCurrentAccessToken();
    // Same rule as fetchUserInfo: with no token there is no request and no callback.
    if (currentToken != null) {
      GraphRequest.GraphJSONArrayCallback callback = new FriendsRequestCallback(this);
      // newMyFriendsRequest builds the friends request for the token's user, answered with a JSON
      // array through FriendsRequestCallback.
      GraphRequest request = GraphRequest.newMyFriendsRequest(currentToken, callback);
      GraphRequestBatch    batch   = new GraphRequestBatch(request);
      batch.executeAsync();
    }
  }
}
