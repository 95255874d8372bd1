// Stand-in for com.shehuan.nicedialog (NiceDialog 1.1.x, support era; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.shehuan.nicedialog;

/** Wires up a NiceDialog's inflated layout (texts, click listeners) each time its view is made. */
public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
