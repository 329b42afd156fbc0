/*
 * Spaces grid items horizontally by counting each item's distance from the nearest header above
 * it. Items tagged "column_2" are treated as a two-column row; untagged items as a three-column
 * row. Header rows, tagged as titles, get no offsets, and their positions are remembered in a set
 * as their views pass through getItemOffsets. So the set only knows headers that have already been
 * measured, and position 0 always counts as one.
 */
package com.garvotec.eggplant.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotec.eggplant.util.ScreenUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacingSmall;
    private int spacingLarge;
    private Set<Integer> headerPositions = new HashSet<>();
    private final static String TAG_TITLE = "title_framelayout"; //header
    private final static String TAG_COLUMN_2 = "column_2";

    public ColumnSpacingDecoration(Context context) {
        spacingLarge = ScreenUtils.dp2px(context, 4);
        spacingSmall = ScreenUtils.dp2px(context, 2);
        headerPositions.add(0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The tag decides the layout role. Non-String tags are ignored and treated as three-column
        // items.
        int pos = parent.getChildAdapterPosition(view);
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        // A header's position is recorded and it gets no spacing. Items below it are then counted
        // from here.
        if(TAG_TITLE.equals(tag)){
            headerPositions.add(pos);
            return;
        }
        // A position that held a header before the data changed holds none now.
        if(pos != 0) headerPositions.remove(pos);
        // distance to the nearest header above this item
        int offPos = pos;
        // offPos starts at pos, which is the distance to position 0. Only headers strictly above
        // the item can shrink it.
        Iterator<Integer> iterator = headerPositions.iterator();
        while (iterator.hasNext()){
            Integer next = iterator.next();
            int off = pos - next;
            if(off>0 && off < offPos){
                offPos = off;
            }
        }
        if(offPos == 0){
            return;
        }
        // The first item after a header becomes column 0.
        offPos = offPos-1 ;
        if(TAG_COLUMN_2.equals(tag)){
            // With spacingLarge L in two columns: column 0 gets left L and right L/2, column 1
            // gets left L/2 and right L. Adjacent items therefore meet with a gap of 1.5L.
            float index =1.0f * ((offPos%2)+1);
            outRect.left = (int)((3-index)/2 * spacingLarge);
            outRect.right = (int)(index/2 * spacingLarge);
        }else {
            // In three columns: column 0 gets L and L/3, column 1 gets 2L/3 on both sides, and
            // column 2 gets L/3 and L. Each inner gap totals 4L/3, and both outer edges get L.
            float index =1.0f * ((offPos%3)+1);
            outRect.left = (int)((4-index)/3 * spacingLarge);
            outRect.right = (int)(index/3 * spacingLarge);
        }

    }
}
