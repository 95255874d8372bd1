// Stand-in for com.bigkoo.pickerview (com.contrarywind:Android-PickerView 4.1.x, support era), which
// Maven Central does not serve: own code, written from the project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the inflated custom layout (see OptionsPickerBuilder.setLayoutRes) to wire it up. */
public interface CustomListener {
    void customLayout(View v);
}
