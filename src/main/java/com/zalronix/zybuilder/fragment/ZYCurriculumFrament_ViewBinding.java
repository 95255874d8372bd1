/*
 * Binds ZYCurriculumFrament's eleven annotated fields to views in its inflated layout and sends
 * clicks on the my-course text and the service icon to the fragment's onClick. The constructor
 * fills every field before returning. unbind clears all of them, detaches both listeners, and may
 * run only once per binding.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.utils.PtrClassicRefreshLayout;

public class ZYCurriculumFrament_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    private ZYCurriculumFrament target;

    /**
     * These two views are kept so unbind can remove their click listeners after it clears the
     * fragment's fields.
     */
    private View viewMyKecheng;
    private View viewQuestionsService;

    @UiThread
    public ZYCurriculumFrament_ViewBinding(final ZYCurriculumFrament target, View source) {
        this.target = target;

        View view;
        // topLayout needs only View, so no cast is checked; every other lookup fails if the id is
        // missing from the layout or the view is of another class.
        target.topLayout = Utils.findRequiredView(source, R.id.top_bar_layout, "field 'topLayout'");
        target.fragmentConsultationPtr = Utils.findRequiredViewAsType(source, R.id.fragment_consultation_ptr, "field 'fragmentConsultationPtr'", PtrClassicRefreshLayout.class);
        target.consultationListview = Utils.findRequiredViewAsType(source, R.id.consultation_listview, "field 'consultationListview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.my_kecheng, "field 'myKecheng' and method 'onClick'");
        target.myKecheng = Utils.castView(view, R.id.my_kecheng, "field 'myKecheng'", TextView.class);
        viewMyKecheng = view;
        // The debounced listener filters rapid repeat clicks; both views share onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_questions_service, "field 'fragmentQuestionsService' and method 'onClick'");
        target.fragmentQuestionsService = Utils.castView(view, R.id.fragment_questions_service, "field 'fragmentQuestionsService'", ImageView.class);
        viewQuestionsService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noClassLinear = Utils.findRequiredViewAsType(source, R.id.no_class_linear, "field 'noClassLinear'", LinearLayout.class);
        target.xiahuaTwo = Utils.findRequiredViewAsType(source, R.id.xiahua_two, "field 'xiahuaTwo'", ImageView.class);
        target.xiahuaOne = Utils.findRequiredViewAsType(source, R.id.xiahua_one, "field 'xiahuaOne'", ImageView.class);
        target.homeDirectoryLayout = Utils.findRequiredViewAsType(source, R.id.home_directory_layout, "field 'homeDirectoryLayout'", RadioGroup.class);
        target.homeTopTwo = Utils.findRequiredViewAsType(source, R.id.home_top_two, "field 'homeTopTwo'", RadioButton.class);
        target.homeTopOne = Utils.findRequiredViewAsType(source, R.id.home_top_one, "field 'homeTopOne'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCurriculumFrament target = this.target;
        // A second call fails here instead of working on references that were already cleared.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.fragmentConsultationPtr = null;
        target.consultationListview = null;
        target.myKecheng = null;
        target.fragmentQuestionsService = null;
        target.noClassLinear = null;
        target.xiahuaTwo = null;
        target.xiahuaOne = null;
        target.homeDirectoryLayout = null;
        target.homeTopTwo = null;
        target.homeTopOne = null;

        // Detaching the listeners stops the views from calling back into the fragment after
        // unbinding.
        viewMyKecheng.setOnClickListener(null);
        viewMyKecheng = null;
        viewQuestionsService.setOnClickListener(null);
        viewQuestionsService = null;
    }
}
