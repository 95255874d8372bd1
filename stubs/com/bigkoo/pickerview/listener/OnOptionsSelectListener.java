// Stand-in for com.bigkoo.pickerview (com.contrarywind:Android-PickerView 4.1.x, support era), which
// Maven Central does not serve: own code, written from the project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the selected index of each wheel when the picker returns its data. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
