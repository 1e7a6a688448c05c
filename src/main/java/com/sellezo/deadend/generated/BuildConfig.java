package com.sellezo.deadend.generated;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.acmegames.deadend.google";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 2422675;
    public static final String VERSION_NAME = "1.6.0";
}
