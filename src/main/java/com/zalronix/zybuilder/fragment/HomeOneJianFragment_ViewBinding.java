/*
 * Connects a HomeOneJianFragment's fields and click handler to the views of its inflated layout,
 * and later undoes that connection. The constructor looks up each required view in the source
 * layout and writes it into the fragment's fields. It then finds each tappable view and gives it a
 * listener that forwards to the fragment's single onClick method. Those tappable views are kept in
 * this object's own fields, because the fragment has no field for them and unbind needs them to
 * remove the listeners. unbind may run only once after construction; it nulls the fragment's view
 * fields and detaches every listener.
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
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.NestedExpandaleListView;

public class HomeOneJianFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value here marks the
   * bindings as already released.
   */
  private HomeOneJianFragment target;

  /**
   * This field and the View fields below hold only the tappable views; they exist so unbind can
   * call setOnClickListener(null) on the same objects that got listeners.
   */
  private View historyTitleView;

  private View modeView;

  private View zhiNengView;

  private View myErrorView;

  private View engineeringEconomyView;

  private View pmView;

  private View regulationsAndRelatedView;

  private View constructionEngineeringView;

  private View municipalEngineeringView;

  private View highwayEngineeringView;

  private View electromechanicalEngineeringView;

  private View communicationsAndPowerView;

  private View waterResourcesAndPowerView;

  /**
   * Must be called on the main thread with source being the fragment's inflated root. Each
   * findRequired call throws IllegalStateException, naming the quoted field or method, when the
   * layout lacks that id or the view has another type. A layout change can therefore fail here at
   * bind time rather than later with a null.
   */
  @UiThread
  public HomeOneJianFragment_ViewBinding(final HomeOneJianFragment target, View source) {
    this.target = target;

    View view;
    // The field name and the resource id differ here; the description string names the field, so a
    // failed lookup reports 'questionsBander', not the id.
    target.questionsBander = Utils.findRequiredViewAsType(source, R.id.bannerErJian, "field 'questionsBander'", Banner.class);
    target.elvEngineeringEconomy = Utils.findRequiredViewAsType(source, R.id.elvEngineeringEconomy, "field 'elvEngineeringEconomy'", NestedExpandaleListView.class);
    target.ivEngineeringEconomy = Utils.findRequiredViewAsType(source, R.id.ivEngineeringEconomy, "field 'ivEngineeringEconomy'", ImageView.class);
    target.elvPM = Utils.findRequiredViewAsType(source, R.id.elvPM, "field 'elvPM'", NestedExpandaleListView.class);
    target.ivPM = Utils.findRequiredViewAsType(source, R.id.ivPM, "field 'ivPM'", ImageView.class);
    target.elvRegulationsAndRelated = Utils.findRequiredViewAsType(source, R.id.elvRegulationsAndRelated, "field 'elvRegulationsAndRelated'", NestedExpandaleListView.class);
    target.ivRegulationsAndRelated = Utils.findRequiredViewAsType(source, R.id.ivRegulationsAndRelated, "field 'ivRegulationsAndRelated'", ImageView.class);
    target.elvConstructionEngineering = Utils.findRequiredViewAsType(source, R.id.elvConstructionEngineering, "field 'elvConstructionEngineering'", NestedExpandaleListView.class);
    target.ivConstructionEngineering = Utils.findRequiredViewAsType(source, R.id.ivConstructionEngineering, "field 'ivConstructionEngineering'", ImageView.class);
    target.elvElectromechanicalEngineering = Utils.findRequiredViewAsType(source, R.id.elvElectromechanicalEngineering, "field 'elvElectromechanicalEngineering'", NestedExpandaleListView.class);
    target.ivElectromechanicalEngineering = Utils.findRequiredViewAsType(source, R.id.ivElectromechanicalEngineering, "field 'ivElectromechanicalEngineering'", ImageView.class);
    target.elvMunicipalEngineering = Utils.findRequiredViewAsType(source, R.id.elvMunicipalEngineering, "field 'elvMunicipalEngineering'", NestedExpandaleListView.class);
    target.ivMunicipalEngineering = Utils.findRequiredViewAsType(source, R.id.ivMunicipalEngineering, "field 'ivMunicipalEngineering'", ImageView.class);
    target.elvHighwayEngineering = Utils.findRequiredViewAsType(source, R.id.elvHighwayEngineering, "field 'elvHighwayEngineering'", NestedExpandaleListView.class);
    target.ivHighwayEngineering = Utils.findRequiredViewAsType(source, R.id.ivHighwayEngineering, "field 'ivHighwayEngineering'", ImageView.class);
    target.elvCommunicationsAndPower = Utils.findRequiredViewAsType(source, R.id.elvCommunicationsAndPower, "field 'elvCommunicationsAndPower'", NestedExpandaleListView.class);
    target.ivCommunicationsAndPower = Utils.findRequiredViewAsType(source, R.id.ivCommunicationsAndPower, "field 'ivCommunicationsAndPower'", ImageView.class);
    target.elvWaterResourcesAndPower = Utils.findRequiredViewAsType(source, R.id.elvWaterResourcesAndPower, "field 'elvWaterResourcesAndPower'", NestedExpandaleListView.class);
    target.ivWaterResourcesAndPower = Utils.findRequiredViewAsType(source, R.id.ivWaterResourcesAndPower, "field 'ivWaterResourcesAndPower'", ImageView.class);
    // These three text views are only assigned, with no listener; unbind later just nulls them.
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tvFirstTime, "field 'tvFirstTime'", TextView.class);
    target.tvTwoTime = Utils.findRequiredViewAsType(source, R.id.tvTwoTime, "field 'tvTwoTime'", TextView.class);
    target.tvThreeTime = Utils.findRequiredViewAsType(source, R.id.tvThreeTime, "field 'tvThreeTime'", TextView.class);
    // findRequiredView is used without a type because only setOnClickListener is needed; the local
    // view is reused for each tappable view in turn, and each result is also stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.tvHomeHistoryTitle, "method 'onClick'");
    historyTitleView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method and passes the clicked view, so
        // the fragment gets the view that fired rather than a separate method per view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeMode, "method 'onClick'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeZhiNeng, "method 'onClick'");
    zhiNengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomeMyError, "method 'onClick'");
    myErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the listeners go on the rl containers, not on the elv lists or iv images bound
    // above; tapping an image or list directly is not wired here.
    view = Utils.findRequiredView(source, R.id.rlEngineeringEconomy, "method 'onClick'");
    engineeringEconomyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPM, "method 'onClick'");
    pmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRegulationsAndRelated, "method 'onClick'");
    regulationsAndRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConstructionEngineering, "method 'onClick'");
    constructionEngineeringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMunicipalEngineering, "method 'onClick'");
    municipalEngineeringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHighwayEngineering, "method 'onClick'");
    highwayEngineeringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlElectromechanicalEngineering, "method 'onClick'");
    electromechanicalEngineeringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCommunicationsAndPower, "method 'onClick'");
    communicationsAndPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWaterResourcesAndPower, "method 'onClick'");
    waterResourcesAndPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fragment fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOneJianFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, and a local copy is kept so the
    // fragment's fields can still be nulled below.
    this.target = null;

    // Nulling these lets the views be collected after the fragment's view is destroyed, even if
    // the fragment itself stays alive.
    target.questionsBander = null;
    target.elvEngineeringEconomy = null;
    target.ivEngineeringEconomy = null;
    target.elvPM = null;
    target.ivPM = null;
    target.elvRegulationsAndRelated = null;
    target.ivRegulationsAndRelated = null;
    target.elvConstructionEngineering = null;
    target.ivConstructionEngineering = null;
    target.elvElectromechanicalEngineering = null;
    target.ivElectromechanicalEngineering = null;
    target.elvMunicipalEngineering = null;
    target.ivMunicipalEngineering = null;
    target.elvHighwayEngineering = null;
    target.ivHighwayEngineering = null;
    target.elvCommunicationsAndPower = null;
    target.ivCommunicationsAndPower = null;
    target.elvWaterResourcesAndPower = null;
    target.ivWaterResourcesAndPower = null;
    target.tvFirstTime = null;
    target.tvTwoTime = null;
    target.tvThreeTime = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // a view that outlives this binding would keep the fragment reachable and could still call
    // onClick.
    historyTitleView.setOnClickListener(null);
    historyTitleView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    zhiNengView.setOnClickListener(null);
    zhiNengView = null;
    myErrorView.setOnClickListener(null);
    myErrorView = null;
    engineeringEconomyView.setOnClickListener(null);
    engineeringEconomyView = null;
    pmView.setOnClickListener(null);
    pmView = null;
    regulationsAndRelatedView.setOnClickListener(null);
    regulationsAndRelatedView = null;
    constructionEngineeringView.setOnClickListener(null);
    constructionEngineeringView = null;
    municipalEngineeringView.setOnClickListener(null);
    municipalEngineeringView = null;
    highwayEngineeringView.setOnClickListener(null);
    highwayEngineeringView = null;
    electromechanicalEngineeringView.setOnClickListener(null);
    electromechanicalEngineeringView = null;
    communicationsAndPowerView.setOnClickListener(null);
    communicationsAndPowerView = null;
    waterResourcesAndPowerView.setOnClickListener(null);
    waterResourcesAndPowerView = null;
  }
}
