// Stand-in for Banner 1.4.x, com.youth.banner (not served): the click callback of a carousel page.
package com.youth.banner.listener;

/**
 * Told the position (in the image list) of the page the user tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
