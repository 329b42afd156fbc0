package com.garvotec.eggplant.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in creation order, so code without an activity at hand
 * can reach the top one. BaseActivity adds each activity when it is created and removes it when
 * it is destroyed.
 */
public class BooActivityManager {
    /**
     * The newest activity is last. This is a plain ArrayList with no locking, so calls belong on
     * the main thread, where the lifecycle callbacks that add and remove run.
     */
    private final List<Activity> activities = new ArrayList<>();

    private BooActivityManager() {
    }

    /**
     * The instance is made on the first getInstance call; the JVM initialises the holder class
     * only once, even when first calls happen at the same time.
     */
    private static class SingletonHolder {
        private static final BooActivityManager INSTANCE = new BooActivityManager();
    }

    public static BooActivityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // remove(Object) uses equals and removes only the first match.
        activities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public Activity currentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * True when an activity whose class has this simple name is alive.
     */
    public boolean hasActivity(String simpleName) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity whose class has this simple name. They leave the list when
     * they are destroyed.
     */
    public void finishActivity(String simpleName) {
        // The loop walks a copy, so a change to the list while finish() runs cannot break it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    /**
     * Only the newest activity is finished; nothing happens when none is alive.
     */
    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
