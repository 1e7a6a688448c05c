/*
 * Stand-in for AppsFlyer's conversion listener: the callbacks AppsFlyerLib's stand-in makes.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String error);

    void onInstallConversionDataLoaded(Map<String, String> map);

    void onInstallConversionFailure(String error);
}
