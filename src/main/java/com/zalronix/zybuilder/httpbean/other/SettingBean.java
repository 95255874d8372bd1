/*
 * A picker option. getPickerViewText returns name, so the picker shows the name while the caller
 * reads getId for the value to submit.
 */
package com.zalronix.zybuilder.httpbean.other;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择器的一个选项: 显示的名称及提交的 id.
 */
public class SettingBean implements IPickerViewData {

    private String name;
    private String id;

    public SettingBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }
}
