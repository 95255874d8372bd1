package com.zalronix.zybuilder;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, points the app at it, starts the
 * launcher activity from the manifest's launcher intent and prints what the screen shows.
 * Not a test: surefire runs it only when named (mvn -B test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.backend();
        Intent launcher = TestSupport.launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        TestSupport.settle();
        System.out.println("=== " + activityClass.getSimpleName() + " ===");
        for (String text : TestSupport.visibleTexts(activity)) {
            System.out.println(text);
        }
    }
}
