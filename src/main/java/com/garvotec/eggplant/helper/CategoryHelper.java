/*
 * Small view helpers for work metadata. Tag lists are joined into one string for a TextView, which
 * is hidden when there are no tags. The static map links Chinese category names to hex colour
 * strings and is filled once when the class loads.
 */
package com.garvotec.eggplant.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryHelper {
    private static Map<String, String> categoryColors = new HashMap<>();
    static{
        categoryColors.put("剧情","#12C2AB");
        categoryColors.put("奇幻","#8901E1");
        categoryColors.put("搞笑","#F7N307");
        categoryColors.put("动作","#006AFA");
        categoryColors.put("日常","#A9BF40");
        categoryColors.put("浪漫","#FD337F");
        categoryColors.put("恐怖","#CB0054");
        categoryColors.put("邪恶","#FB6A01");
    }

    /**
     * Null or empty text returns early and leaves the view's current visibility and text as they
     * are. Any other text makes the view visible first.
     */
    public static void setTextIfNotEmpty(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
    }

    public static void setTagsText(TextView tv, List<String> tags) {
        // A null or empty list hides the view but keeps its layout space. Otherwise each tag is
        // followed by one space, so ["a","b"] becomes "a b " with a trailing space; that string is
        // never empty, so the view is then shown.
        if (tags != null && tags.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String tag : tags) {
                builder.append(tag).append(" ");
            }
            setTextIfNotEmpty(tv, builder.toString());
        }
        else{
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public static void setTags(TextView tv,List<String> tags){
        CategoryHelper.setTagsText(tv,tags);
    }

}
