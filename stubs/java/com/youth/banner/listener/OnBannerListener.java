// Stand-in for Banner 1.4.x (com.youth.banner), not served: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
