/*
 * Connects HomeErJianFragment to its layout. The constructor looks up eighteen views and stores
 * them in the fragment's fields, then attaches a debounced click listener to eleven more views
 * that all call the fragment's single onClick(View). Each click view is also kept in a field here,
 * so unbind can remove its listener. unbind reverses both steps and clears target, which makes any
 * further call throw.
 */
package com.zalronix.zybuilder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zalronix.zybuilder.customview.NestedExpandaleListView;
import com.zalronix.zybuilder.R;

/**
 * Binds HomeErJianFragment's views and click handlers; unbind() must be called exactly once to undo them.
 */
public class HomeErJianFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null target marks the bindings as
   * already cleared.
   */
  private HomeErJianFragment target;

  /**
   * Kept only so unbind can remove the listener again; the same holds for the ten view fields
   * below.
   */
  private View viewRlRegulationsAndRelated;

  private View viewRlConstructionManagement;

  private View viewRlConstructionEngineering;

  private View viewRlElectromechanicalEngineering;

  private View viewRlMunicipalEngineering;

  private View viewRlHighwayEngineering;

  private View viewRlWaterResourcesAndPower;

  private View viewTvHomeHistoryTitle;

  private View viewTvHomeMode;

  private View viewTvHomeZhiNeng;

  private View viewTvHomeMyError;

  /**
   * Must run on the UI thread; source is the inflated root in which every id is looked up.
   */
  @UiThread
  public HomeErJianFragment_ViewBinding(final HomeErJianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time instead of as a null
    // later.
    target.elvRegulationsAndRelated = Utils.findRequiredViewAsType(source, R.id.elvRegulationsAndRelated, "field 'elvRegulationsAndRelated'", NestedExpandaleListView.class);
    target.elvConstructionManagement = Utils.findRequiredViewAsType(source, R.id.elvConstructionManagement, "field 'elvConstructionManagement'", NestedExpandaleListView.class);
    target.elvConstructionEngineering = Utils.findRequiredViewAsType(source, R.id.elvConstructionEngineering, "field 'elvConstructionEngineering'", NestedExpandaleListView.class);
    // The field questionsBander is bound to the view with id bannerErJian; the id, not the field
    // name, decides the lookup.
    target.questionsBander = Utils.findRequiredViewAsType(source, R.id.bannerErJian, "field 'questionsBander'", Banner.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tvFirstTime, "field 'tvFirstTime'", TextView.class);
    target.tvTwoTime = Utils.findRequiredViewAsType(source, R.id.tvTwoTime, "field 'tvTwoTime'", TextView.class);
    target.tvThreeTime = Utils.findRequiredViewAsType(source, R.id.tvThreeTime, "field 'tvThreeTime'", TextView.class);
    target.ivRegulationsAndRelated = Utils.findRequiredViewAsType(source, R.id.ivRegulationsAndRelated, "field 'ivRegulationsAndRelated'", ImageView.class);
    target.ivConstructionManagement = Utils.findRequiredViewAsType(source, R.id.ivConstructionManagement, "field 'ivConstructionManagement'", ImageView.class);
    target.ivConstructionEngineering = Utils.findRequiredViewAsType(source, R.id.ivConstructionEngineering, "field 'ivConstructionEngineering'", ImageView.class);
    target.elvElectromechanicalEngineering = Utils.findRequiredViewAsType(source, R.id.elvElectromechanicalEngineering, "field 'elvElectromechanicalEngineering'", NestedExpandaleListView.class);
    target.elvMunicipalEngineering = Utils.findRequiredViewAsType(source, R.id.elvMunicipalEngineering, "field 'elvMunicipalEngineering'", NestedExpandaleListView.class);
    target.elvHighwayEngineering = Utils.findRequiredViewAsType(source, R.id.elvHighwayEngineering, "field 'elvHighwayEngineering'", NestedExpandaleListView.class);
    target.elvWaterResourcesAndPower = Utils.findRequiredViewAsType(source, R.id.elvWaterResourcesAndPower, "field 'elvWaterResourcesAndPower'", NestedExpandaleListView.class);
    target.ivElectromechanicalEngineering = Utils.findRequiredViewAsType(source, R.id.ivElectromechanicalEngineering, "field 'ivElectromechanicalEngineering'", ImageView.class);
    target.ivMunicipalEngineering = Utils.findRequiredViewAsType(source, R.id.ivMunicipalEngineering, "field 'ivMunicipalEngineering'", ImageView.class);
    target.ivHighwayEngineering = Utils.findRequiredViewAsType(source, R.id.ivHighwayEngineering, "field 'ivHighwayEngineering'", ImageView.class);
    target.ivWaterResourcesAndPower = Utils.findRequiredViewAsType(source, R.id.ivWaterResourcesAndPower, "field 'ivWaterResourcesAndPower'", ImageView.class);
    // Click targets are looked up with findRequiredView, which checks only that they exist and not
    // their type, since only setOnClickListener is used on them.
    view = Utils.findRequiredView(source, R.id.rlRegulationsAndRelated, "method 'onClick'");
    viewRlRegulationsAndRelated = view;
    // DebouncingOnClickListener drops clicks on any such listener until its posted reset runs, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target calls this same method, so target.onClick has to tell them apart by
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConstructionManagement, "method 'onClick'");
    viewRlConstructionManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConstructionEngineering, "method 'onClick'");
    viewRlConstructionEngineering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlElectromechanicalEngineering, "method 'onClick'");
    viewRlElectromechanicalEngineering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMunicipalEngineering, "method 'onClick'");
    viewRlMunicipalEngineering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHighwayEngineering, "method 'onClick'");
    viewRlHighwayEngineering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWaterResourcesAndPower, "method 'onClick'");
    viewRlWaterResourcesAndPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener captures the final constructor parameter rather than the field, so nulling
    // this.target in unbind does not stop it; only removing the listener does.
    view = Utils.findRequiredView(source, R.id.tvHomeHistoryTitle, "method 'onClick'");
    viewTvHomeHistoryTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeMode, "method 'onClick'");
    viewTvHomeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeZhiNeng, "method 'onClick'");
    viewTvHomeZhiNeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click target; unbind must mirror this list, or a view keeps a listener that refers
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.tvHomeMyError, "method 'onClick'");
    viewTvHomeMyError = view;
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
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // below.
    HomeErJianFragment target = this.target;
    // A second call throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.elvRegulationsAndRelated = null;
    target.elvConstructionManagement = null;
    target.elvConstructionEngineering = null;
    target.questionsBander = null;
    target.tvFirstTime = null;
    target.tvTwoTime = null;
    target.tvThreeTime = null;
    target.ivRegulationsAndRelated = null;
    target.ivConstructionManagement = null;
    target.ivConstructionEngineering = null;
    target.elvElectromechanicalEngineering = null;
    target.elvMunicipalEngineering = null;
    target.elvHighwayEngineering = null;
    target.elvWaterResourcesAndPower = null;
    target.ivElectromechanicalEngineering = null;
    target.ivMunicipalEngineering = null;
    target.ivHighwayEngineering = null;
    target.ivWaterResourcesAndPower = null;

    // Each listener is removed before the stored view is dropped, because the anonymous listeners
    // hold the fragment.
    viewRlRegulationsAndRelated.setOnClickListener(null);
    viewRlRegulationsAndRelated = null;
    viewRlConstructionManagement.setOnClickListener(null);
    viewRlConstructionManagement = null;
    viewRlConstructionEngineering.setOnClickListener(null);
    viewRlConstructionEngineering = null;
    viewRlElectromechanicalEngineering.setOnClickListener(null);
    viewRlElectromechanicalEngineering = null;
    viewRlMunicipalEngineering.setOnClickListener(null);
    viewRlMunicipalEngineering = null;
    viewRlHighwayEngineering.setOnClickListener(null);
    viewRlHighwayEngineering = null;
    viewRlWaterResourcesAndPower.setOnClickListener(null);
    viewRlWaterResourcesAndPower = null;
    viewTvHomeHistoryTitle.setOnClickListener(null);
    viewTvHomeHistoryTitle = null;
    viewTvHomeMode.setOnClickListener(null);
    viewTvHomeMode = null;
    viewTvHomeZhiNeng.setOnClickListener(null);
    viewTvHomeZhiNeng = null;
    // After this step the binding holds no views and no fragment.
    viewTvHomeMyError.setOnClickListener(null);
    viewTvHomeMyError = null;
  }
}
