package com.garvotec.eggplant.glide_load;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The image download progress listeners, by URL; the reader clears them when it closes.
 */
public class ProgressInterceptor {
    /**
     * A ConcurrentHashMap, so it takes no null keys or values.
     */
    public static final Map<String, Object> LISTENER_MAP = new ConcurrentHashMap<>();
}
