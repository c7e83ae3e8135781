/*
 * Holds strong references to created screens in creation order and finishes them by simple class
 * name: either the matching screens or all the others.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, by simple class name.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Not synchronized; it is changed from lifecycle callbacks, which run on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finish(String simpleName) {
        // Loops over a copy so that list changes during the loop cannot break it. Every instance
        // of the class is finished, not only the top one.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    public void finishOther(String keepSimpleName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getSimpleName().equals(keepSimpleName)) {
                activity.finish();
            }
        }
    }

    public boolean isExistActivity(String simpleName) {
        for (Activity activity : activities) {
            // A screen already finishing counts as gone even while it is still in the list.
            if (activity.getClass().getSimpleName().equals(simpleName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
