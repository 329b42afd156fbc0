/*
 * Sets a follow button's label and its left icon. A followed item shows the followed text with no
 * drawables. An unfollowed item shows the attention text with a white or a black add icon, chosen
 * by whiteIcon.
 */
package com.garvotec.eggplant.helper;

import android.widget.TextView;

import com.garvotec.eggplant.R;

public class FollowIconHelper {

    public static void setFollowIcon(TextView textView, boolean isFollow,boolean whiteIcon) {
        textView.setText(isFollow ? R.string.followed : R.string.attention);
        if (isFollow) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(whiteIcon?R.drawable.ic_add:R.drawable.ic_add_black, 0, 0, 0);
        }
    }
}
