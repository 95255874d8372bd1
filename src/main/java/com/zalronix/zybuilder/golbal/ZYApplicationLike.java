package com.zalronix.zybuilder.golbal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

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
        // The 1.x SmartRefreshLayout the lists were written for brought its own header and footer;
        // the 2.x kernel has none, and without them no list can be pulled to refresh or load more.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new RefreshHeaderWrapper(refreshText(context, "正在刷新..."));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                final TextView text = refreshText(context, "正在加载...");
                return new RefreshFooterWrapper(text) {
                    @Override
                    public boolean setNoMoreData(boolean noMoreData) {
                        text.setText(noMoreData ? "没有更多数据" : "正在加载...");
                        return true;
                    }
                };
            }
        });
    }

    private static TextView refreshText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(android.view.Gravity.CENTER);
        return view;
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
     * Forgets a destroyed screen, so the lists hold only open ones.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        changeActivities.remove(activity);
        payActivities.remove(activity);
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
