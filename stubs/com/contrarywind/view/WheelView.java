// Stand-in for com.bigkoo.pickerview (com.contrarywind:Android-PickerView 4.1.x, support era), which
// Maven Central does not serve: own code, written from the project's callers.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of an options picker. A custom picker layout may hold up to three of them with the ids
 * options1..options3 (inside a container with the id optionspicker); the picker fills them.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
