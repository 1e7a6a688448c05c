package com.zf.ads.interstitial;

import java.util.ArrayList;
import java.util.List;

/**
 * Interstitial ads; no provider is registered in this build.
 */
public class InterstitialManager {
    private final List<Object> providers = new ArrayList<Object>();

    public int getProviderCount() {
        return providers.size();
    }
}
