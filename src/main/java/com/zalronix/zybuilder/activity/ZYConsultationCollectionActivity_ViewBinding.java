/*
 * Attaches ZYConsultationCollectionActivity's title text, RecyclerView and pull-to-refresh frame
 * from a root view. It also wires the back button to the activity's no-argument onClick. Without
 * an explicit root, the window's decor view is searched. unbind nulls the fields, detaches the
 * back listener and throws if called again.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZYConsultationCollectionActivity_ViewBinding implements Unbinder {
    private ZYConsultationCollectionActivity target;

    private View viewBack;

    @UiThread
    public ZYConsultationCollectionActivity_ViewBinding(ZYConsultationCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYConsultationCollectionActivity_ViewBinding(final ZYConsultationCollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is of another
        // class, and the quoted text names the field in that message.
        target.topTitleContentTv = Utils.findRequiredViewAsType(source, R.id.top_title_content_tv, "field 'topTitleContentTv'", TextView.class);
        target.activityConsultationRv = Utils.findRequiredViewAsType(source, R.id.activity_consultation_rv, "field 'activityConsultationRv'", RecyclerView.class);
        target.activityConsultationPtr = Utils.findRequiredViewAsType(source, R.id.activity_consultation_ptr, "field 'activityConsultationPtr'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.top_title_back, "method 'onClick'");
        viewBack = view;
        // Clicks are debounced and passed on without the view, because the target's onClick takes
        // no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYConsultationCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind throw at the check above.
        this.target = null;

        target.topTitleContentTv = null;
        target.activityConsultationRv = null;
        target.activityConsultationPtr = null;

        // The listener is detached before the reference is dropped, so the view stops holding this
        // anonymous listener and, through it, the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
