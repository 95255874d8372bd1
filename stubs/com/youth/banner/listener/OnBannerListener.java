// Stand-in for com.youth.banner (Banner 1.4.x, support era), which Maven Central does not serve:
// own code, written from the project's callers.
package com.youth.banner.listener;

/**
 * Told which page of a {@link com.youth.banner.Banner} was clicked (0-based, in the order of the
 * image list given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
