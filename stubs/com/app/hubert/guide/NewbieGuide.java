// Stand-in for com.app.hubert.guide (NewbieGuide 2.x by huburt-Hu; JitPack only, not on Maven
// Central): own code, written from the project's callers.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/**
 * First-run guides: pages of a dimmed overlay with a layout on top and chosen views left
 * uncovered. A guide with a label shows once (remembered in SharedPreferences) unless alwaysShow.
 */
public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
