// Stand-in for TextBannerView (com.superluo.textbannerlibrary), not served: only the members this app calls.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    /** data is the text shown, position its index in the list given to setDatas. */
    void onItemClick(String data, int position);
}
