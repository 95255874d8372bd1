/*
 * Wires MyFragment to its layout. The constructor finds each required view in the root view,
 * stores the views MyFragment reads in its fields, and attaches a click listener to the nine
 * clickable views, each of which forwards to MyFragment.onClick. Each clickable view is also kept
 * here so unbind can remove its listener. unbind must follow construction and works only once; it
 * nulls the fragment's fields and detaches every listener.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalronix.zybuilder.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Views carrying listeners, kept so unbind can detach them. llUserInfo and rlMyPlanner are
     * also stored on the fragment; the other seven are not.
     */
    private View llUserInfoView;
    private View rlMyPlannerView;
    private View rlMySettingView;
    private View tvMyClassView;
    private View tvMyDownloadView;
    private View tvMyOrderView;
    private View tvMySaleView;
    private View rlMyNewsView;
    private View rlMyHelpView;

    /**
     * Annotated for the UI thread. Any missing id or wrong view type throws, so the layout must
     * contain every id used below.
     */
    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", CircleImageView.class);
        target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
        target.tvNoLogin2 = Utils.findRequiredViewAsType(source, R.id.tvNoLogin2, "field 'tvNoLogin2'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvUserNickName, "field 'tvNickName'", TextView.class);
        // findRequiredView followed by castView is used where one view is both a field and a click
        // target, so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo' and method 'onClick'");
        target.llUserInfo = Utils.castView(view, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
        llUserInfoView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until its re-enable post has run on the main thread. Two quick taps therefore give one
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMyPlanner, "field 'rlMyPlanner' and method 'onClick'");
        target.rlMyPlanner = Utils.castView(view, R.id.rlMyPlanner, "field 'rlMyPlanner'", RelativeLayout.class);
        rlMyPlannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMyPlanner = Utils.findRequiredViewAsType(source, R.id.ivMyPlanner, "field 'ivMyPlanner'", ImageView.class);
        // Views bound only for clicks. onClick tells them apart by v.getId().
        view = Utils.findRequiredView(source, R.id.rlMySetting, "method 'onClick'");
        rlMySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyClass, "method 'onClick'");
        tvMyClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyDownload, "method 'onClick'");
        tvMyDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyOrder, "method 'onClick'");
        tvMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMySale, "method 'onClick'");
        tvMySaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMyNews, "method 'onClick'");
        rlMyNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMyHelp, "method 'onClick'");
        rlMyHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first. Then each listener is removed, so the views stop
        // holding the anonymous listeners that capture the fragment.
        target.banner = null;
        target.ivUserHead = null;
        target.tvNoLogin = null;
        target.tvNoLogin2 = null;
        target.tvNickName = null;
        target.llUserInfo = null;
        target.tvNotice = null;
        target.rlMyPlanner = null;
        target.ivMyPlanner = null;

        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        rlMyPlannerView.setOnClickListener(null);
        rlMyPlannerView = null;
        rlMySettingView.setOnClickListener(null);
        rlMySettingView = null;
        tvMyClassView.setOnClickListener(null);
        tvMyClassView = null;
        tvMyDownloadView.setOnClickListener(null);
        tvMyDownloadView = null;
        tvMyOrderView.setOnClickListener(null);
        tvMyOrderView = null;
        tvMySaleView.setOnClickListener(null);
        tvMySaleView = null;
        rlMyNewsView.setOnClickListener(null);
        rlMyNewsView = null;
        rlMyHelpView.setOnClickListener(null);
        rlMyHelpView = null;
    }
}
