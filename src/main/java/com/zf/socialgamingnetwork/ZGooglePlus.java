/*
 * Loads person data through a GameHelper's API client and hands the results to native code as
 * events queued on the GL view. The constructor records whether Play services are available, which
 * is only logged, and registers connection callbacks on the helper's client. loadPerson starts an
 * asynchronous People API load whose result goes to a PersonLoadCallback. The static notify
 * helpers wrap player data, friend lists and load errors in event objects queued on the given
 * view.
 */
package com.zf.socialgamingnetwork;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.zf.log.Logger;

import java.util.Iterator;

public class ZGooglePlus {

    private static final String TAG = "ZGooglePlus";

    final GLSurfaceView glView;
    final GameHelper helper;

    /**
     * The result of isGooglePlayServicesAvailable, compared only with ConnectionResult.SUCCESS.
     */
    private int playServicesStatus;

    // Connection callbacks
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new PlusConnectionCallbacks(this);

    // Constructor
    public ZGooglePlus(Context context, GLSurfaceView glView, GameHelper helper) {
        this.glView = glView;
        this.helper = helper;
        // Check status of the Google Play services
        playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Report result
        if (!isServicesAvailable()) {
            Logger.warn(TAG, "Google play services are unavailable");
        }
        // The helper's client must already exist when this object is constructed.
        helper.getApiClient().registerConnectionCallbacks(connectionCallbacks);
    }

    // Notify native listeners
    private static void notifyLocalPlayer(GLSurfaceView view, LocalPlayerData localPlayerData) {
        // Notify native listeners
        view.queueEvent(new LocalPlayerEvent(localPlayerData));
    }

    private static void notifyPlayer(GLSurfaceView view, PlayerData playerData) {
        // Notify native listeners
        view.queueEvent(new PlayerEvent(playerData));
    }

    static void notifyLoadError(GLSurfaceView view, String aTag, String aMessage) {
        // Notify native listeners
        view.queueEvent(new LoadErrorEvent(aTag, aMessage));
    }

    private static void notifyFriends(GLSurfaceView view, Iterator<PlayerData> players) {
        // Notify native listeners
        view.queueEvent(new FriendsEvent(players));
    }

    // Native callbacks
    public static native void onLocalPlayerReceived(LocalPlayerData localPlayerData);

    public static native void onPlayerReceived(PlayerData playerData);

    public static native void onFriendsReceived(Iterator<PlayerData> players);

    public static native void onLoadError(String aTag, String aMessage);

    // Checks if Google services available
    private boolean isServicesAvailable() {
        return playServicesStatus == ConnectionResult.SUCCESS;
    }

    /**
     * Returns at once, and the loaded result is delivered later to a PersonLoadCallback that holds
     * the GL view and the requested userId.
     */
    public void loadPerson(final String userId) {
        PendingResult<People.LoadPeopleResult> pendingResult =
                Plus.PeopleApi.load(helper.getApiClient(), userId);
        pendingResult.setResultCallback(new PersonLoadCallback(glView, userId));
    }

    /**
     * Reports the connection state of the helper's client.
     */
    public boolean isConnected() {
        return helper.getApiClient().isConnected();
    }
}
