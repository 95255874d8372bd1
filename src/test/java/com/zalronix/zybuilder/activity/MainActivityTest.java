/*
 * Tests MainActivity under Robolectric against the Backend from TestSupport. Each test launches
 * the activity through launch, then checks the bottom RadioGroup, the ViewPager page it selects
 * and the level-1 home's banner and subjects. The courses tab checks login state. That state is
 * written straight into LoginPrefs and UserSettings, with the same three values a login stores, so
 * no login screen has to be driven.
 */
package com.zalronix.zybuilder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.TestSupport;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.User;

/** Opening the app from the launcher, and switching its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Taken before launch, because the second test reads a user's group id and auth key from
        // it.
        backend = TestSupport.backend();
    }

    private MainActivity launch() {
        // Fails early if the launcher intent no longer resolves to MainActivity, before any view
        // is looked up.
        assertEquals(MainActivity.class.getName(), TestSupport.launcherIntent().getComponent().getClassName());
        return TestSupport.launchMain().get();
    }

    @Test
    public void opensOnTheLevelOneHomeWithItsBannerAndSubjects() {
        MainActivity activity = launch();

        RadioGroup tabs = activity.findViewById(R.id.home_bottom_layout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("题库", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        // Page 0 is the question-bank tab, the first of the four buttons.
        assertEquals(0, activity.viewPager.getCurrentItem());

        // the level-1 home: the stand-in's two banners of its column
        ViewPager bannerPages = TestSupport.findPager(activity.findViewById(R.id.bannerErJian));
        // Banners load asynchronously, so the test polls until the adapter exists and holds
        // exactly two pages.
        TestSupport.waitFor(() -> bannerPages.getAdapter() != null && bannerPages.getAdapter().getCount() == 2);

        // a subject's chapters come from the stand-in when it is tapped
        ExpandableListView chapters = activity.findViewById(R.id.elvEngineeringEconomy);
        activity.findViewById(R.id.rlEngineeringEconomy).performClick();
        // The chapter adapter is only filled after the panel tap, so the test waits for at least
        // one group.
        TestSupport.waitFor(() -> chapters.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue(TestSupport.visibleTexts(activity).contains("工程经济"));

        // logged out, the start opens no other screen and shows no toast
        TestSupport.settle();
        // Settling first makes start-up work run before checking that nothing was started and no
        // toast appeared.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void coursesTabAsksForLoginUntilLoggedIn() {
        MainActivity activity = launch();
        RadioGroup tabs = activity.findViewById(R.id.home_bottom_layout);

        activity.findViewById(R.id.homeFound).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        activity.findViewById(R.id.home_wode).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.home_kecheng).performClick();
        // Logged out, the courses tab shows a toast and starts ZYLoginActivity. The checked button
        // and the page fall back to the first tab.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ZYLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.home_tiku, tabs.getCheckedRadioButtonId());
        assertEquals(0, activity.viewPager.getCurrentItem());

        // after a login (the session the login screen stores) the tab opens
        User user = backend.user("13800000001");
        // These three values make up the session the tab checks. Once they are set, the same tap
        // is accepted and selects page 1.
        LoginPrefs.setUserGroupId(user.UserGroupId);
        LoginPrefs.setAuthKey(user.AuthKey);
        UserSettings.setUserTableId(user.UserGroupId);
        activity.findViewById(R.id.home_kecheng).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

}
