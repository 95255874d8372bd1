// Stand-in for com.app.hubert.guide (NewbieGuide 2.x by huburt-Hu; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.app.hubert.guide.listener;

/** Told the index (0-based) of each guide page as it is shown. */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
