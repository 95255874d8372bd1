// Stand-in for com.shehuan.nicedialog (NiceDialog 1.1.x, support era; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.shehuan.nicedialog;

/** A BaseNiceDialog built in a chain: init(), setLayoutId, setConvertListener, options, show. */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
