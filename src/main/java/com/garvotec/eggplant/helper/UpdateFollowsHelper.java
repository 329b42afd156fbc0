/*
 * Marks every adapter item whose id is in the given list as followed, then redraws the list once.
 */
package com.garvotec.eggplant.helper;

import com.garvotec.eggplant.model.entity.WorkEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpdateFollowsHelper {
    public static void markFollowed(BaseQuickAdapter<WorkEntity, BaseViewHolder> adapter, List<Integer> ids) {
        for (WorkEntity entity:
             adapter.getData()) {
            for (Integer id:
                 ids) {
                // The subtraction unboxes the Integer, so ids are compared by value, not by
                // reference. Items not in the list keep their current follow state, and each pair
                // of item and id is checked.
                if(id-entity.getId()==0){
                    entity.setIsFollow(1);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
