// Stand-in for com.bigkoo.pickerview (com.contrarywind:Android-PickerView 4.1.x, support era), which
// Maven Central does not serve: own code, written from the project's callers.
package com.contrarywind.interfaces;

/** An option item that gives its own text for the picker wheels (others show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
