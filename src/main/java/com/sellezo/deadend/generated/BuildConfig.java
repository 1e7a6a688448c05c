package com.sellezo.deadend.generated;

public final class BuildConfig {
    public static final String applicationId = "com.acmegames.deadend.google";
    public static final String buildType = "release";
    public static final boolean isDebug = false;
    public static final int versionCode = 2422675;
    public static final String versionName = "1.6.0";
}
