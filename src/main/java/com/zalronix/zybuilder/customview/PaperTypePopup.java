/*
 * A full-width popup listing four paper types, coloured by whether each equals currentName.
 * Tapping a row sets currentName, recolours the rows, dismisses, and then reports the row's
 * position, id, name and mode. The caller's grayLayout is shown in showAsDropDown(View) and hidden
 * by the dismiss listener, so it is tied to the popup's life.
 */
package com.zalronix.zybuilder.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 试卷类型下拉框: 考点练习 / 历年真题 / 智能组卷 / 模考大赛, 当前类型高亮. 显示时
 * grayLayout (页面上的半透明遮罩) 可见, 关闭时隐藏.
 */
public class PaperTypePopup extends PopupWindow {

    /**
     * Per type: its id (the paper type the screens request with) and its answering mode.
     */
    private static final String[] NAMES = {"考点练习", "历年真题", "智能组卷", "模考大赛"};
    /**
     * Parallel to NAMES, so "智能组卷" at index 2 reports id 4 and mode 2. The id and mode orders
     * differ from each other and from the list order.
     */
    private static final int[] IDS = {1, 2, 4, 3};
    private static final int[] MODES = {1, 3, 2, 4};

    private LinearLayout listLayout;
    private View grayLayout;
    private String currentName;
    private OnTypeSelectedListener onTypeSelectedListener;

    public PaperTypePopup(Activity activity, String currentName, View grayLayout) {
        super(activity);
        this.currentName = currentName;
        this.grayLayout = grayLayout;
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(activity.getResources().getColor(R.color.popup_background));
        // Each row is a fixed 45dp tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = new TextView(activity);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // A final copy of the index for the click handler, which maps it to the matching
            // NAMES, IDS and MODES entries.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is recorded and recoloured before dismissing, so reopening the
                    // same popup shows the new choice. The listener runs after dismiss, so the
                    // overlay is already hidden when it fires.
                    PaperTypePopup.this.currentName = NAMES[position];
                    updateItems();
                    dismiss();
                    if (onTypeSelectedListener != null) {
                        onTypeSelectedListener.onTypeSelected(position, IDS[position], NAMES[position], MODES[position]);
                    }
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // The initial colouring comes from the name passed to the constructor.
        updateItems();
        setContentView(listLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a transparent background together let a tap outside the
        // popup or a back press close it, which in turn hides the overlay.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Null-checked because a caller may pass no overlay.
                if (PaperTypePopup.this.grayLayout != null) {
                    PaperTypePopup.this.grayLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener onTypeSelectedListener) {
        this.onTypeSelectedListener = onTypeSelectedListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only this overload shows the overlay. Any other show method displays the popup without
        // it.
        if (grayLayout != null) {
            grayLayout.setVisibility(View.VISIBLE);
        }
        super.showAsDropDown(anchor);
    }

    private void updateItems() {
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            TextView item = (TextView) listLayout.getChildAt(i);
            // Matching is done by name. If currentName equals no entry, every row gets the
            // unselected colour.
            boolean selected = NAMES[i].equals(currentName);
            item.setTextColor(item.getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_unselected));
        }
    }

    public interface OnTypeSelectedListener {
        /**
         * @param position 在列表中的位置
         * @param id       试卷类型 (考点练习 1, 历年真题 2, 模考大赛 3, 智能组卷 4)
         * @param name     类型名称
         * @param mode     答题模式 (考点练习 1, 智能组卷 2, 历年真题 3, 模考大赛 4)
         */
        void onTypeSelected(int position, int id, String name, int mode);
    }
}
