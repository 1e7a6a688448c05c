package com.zf;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry through which the game reaches each Java service by its ZView key.
 */
public class ZJNIManager {
    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<String, Object>();

    public void put(String key, Object service) {
        services.put(key, service);
    }

    /**
     * Returns null for a key that was never put.
     */
    public Object get(String key) {
        return services.get(key);
    }
}
