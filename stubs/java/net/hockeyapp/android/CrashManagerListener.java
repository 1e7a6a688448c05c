/*
 * Stand-in for HockeyApp's crash manager listener.
 */
package net.hockeyapp.android;

public abstract class CrashManagerListener {
}
