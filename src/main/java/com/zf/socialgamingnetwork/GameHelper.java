/*
 * Builds a Google API client with the Games and Plus APIs chosen by bit flags, and connects it
 * when the player asks or, at each start, while a sign-in is wanted. setup must run before any
 * call that touches the client, and setPlusApiOptions must run before setup, because setup reads
 * the options once. A failed connection that has a resolution opens that screen under RC_RESOLVE.
 * onActivityResult then retries on RESULT_OK and otherwise reports failure. Each outcome goes to
 * the listener, and a failure clears the wish to connect on later starts.
 */
package com.zf.socialgamingnetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.zf.logging.Logger;

/**
 * Signs the player in to Play Games through its client: when asked, at start after an earlier
 * sign-in or while automatic sign-ins remain, and reports each sign-in's outcome to its listener.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "GameHelper";

    // Client flags: which APIs the client is built with
    static final int CLIENT_GAMES = 1;
    static final int CLIENT_PLUS = 2;

    // Request code of the screen that resolves a failed sign-in
    static final int RC_RESOLVE = 9001;

    private Activity activity;
    private final int clientFlags;
    private boolean debugLog;
    private Plus.PlusOptions plusOptions;
    private SignInListener listener;
    private GoogleApiClient client;
    /**
     * Automatic sign-ins still allowed; onStart spends one only when it finds no sign-in wanted.
     */
    private int autoSignInsLeft;
    /**
     * Whether onStart should connect; a user sign-in or an automatic attempt sets it, and signOut,
     * disconnect or a failed sign-in clears it.
     */
    private boolean connectOnStart;
    boolean expectingResolution;

    public GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.clientFlags = clientFlags;
    }

    void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    private void debug(String message) {
        if (debugLog) {
            Logger.debug(TAG, message);
        }
    }

    void setPlusApiOptions(Plus.PlusOptions options) {
        plusOptions = options;
    }

    void setup(SignInListener signInListener) {
        listener = signInListener;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity, this, this);
        if ((clientFlags & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API);
        }
        // With both flags set (3) the client gets both APIs; plusOptions stays null unless it was
        // set earlier.
        if ((clientFlags & CLIENT_PLUS) != 0) {
            builder.addApi(Plus.API, plusOptions);
        }
        client = builder.build();
    }

    void setMaxAutoSignInAttempts(int max) {
        autoSignInsLeft = max;
    }

    void onStart(Activity startedActivity) {
        activity = startedActivity;
        // Example with setMaxAutoSignInAttempts(1): the first onStart drops the count to 0 and
        // connects. If that sign-in fails, later starts stay idle; if it succeeds, connectOnStart
        // stays true and every start reconnects without spending attempts.
        if (!connectOnStart && autoSignInsLeft > 0) {
            autoSignInsLeft--;
            connectOnStart = true;
        }
        if (connectOnStart) {
            debug("onStart, connecting");
            client.connect();
        }
    }

    void onStop() {
        debug("onStop, disconnecting");
        client.disconnect();
    }

    void beginUserInitiatedSignIn() {
        connectOnStart = true;
        // An already connected client reports success at once instead of connecting again.
        if (client.isConnected()) {
            listener.onSignInSucceeded();
        } else {
            client.connect();
        }
    }

    void signOut() {
        debug("signOut");
        disconnect();
    }

    void disconnect() {
        connectOnStart = false;
        client.disconnect();
    }

    void onActivityResult(int request, int response, Intent data) {
        if (request != RC_RESOLVE || !expectingResolution) {
            return;
        }
        expectingResolution = false;
        if (response == Activity.RESULT_OK) {
            client.connect();
        } else {
            signInFailed();
        }
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    private void signInFailed() {
        connectOnStart = false;
        listener.onSignInFailed();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debug("onConnected");
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debug("onConnectionFailed, " + result.getErrorCode());
        if (result.hasResolution()) {
            try {
                // Set before the screen starts so onActivityResult accepts its answer, and reset
                // if the screen cannot start, in which case the failure below is reported.
                expectingResolution = true;
                result.startResolutionForResult(activity, RC_RESOLVE);
                return;
            } catch (IntentSender.SendIntentException e) {
                expectingResolution = false;
            }
        }
        signInFailed();
    }
}
