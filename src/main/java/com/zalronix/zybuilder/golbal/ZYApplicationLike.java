package com.zalronix.zybuilder.golbal;

import android.app.Activity;
import android.app.Application;

import com.zalronix.zybuilder.common.LoginPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open screens (all of them, the phone-change steps, the payment
 * screens) so that a flow can close its screens together.
 */
public class ZYApplicationLike extends Application {
    private static ZYApplicationLike instance;
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> changeActivities = new ArrayList<>();
    private final List<Activity> payActivities = new ArrayList<>();

    public static ZYApplicationLike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoginPrefs.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addChangeActivity(Activity activity) {
        changeActivities.add(activity);
    }

    public void addPayActivity(Activity activity) {
        payActivities.add(activity);
    }

    /**
     * Closes the screens of the phone-change flow.
     */
    public void exitChange() {
        for (Activity activity : changeActivities) {
            activity.finish();
        }
        changeActivities.clear();
    }
}
