/*
 * Binds reading-history rows and slides each row's content sideways for edit mode. Thumbnail,
 * title, last-read chapter and category tag are set on every bind, and the follow button is always
 * hidden here. editMode is read only in convert, so switching it takes effect as rows are rebound.
 */
package com.garvotec.eggplant.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.helper.CategoryHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HistoryAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {

    public boolean editMode = false;

    /**
     * 64 dp converted to pixels once; edit mode shifts the row right by this much.
     */
    private float deleteWidth = ScreenUtils.dp2px(App.getAppContext(), 64.0f);

    public HistoryAdapter() {
        super(R.layout.item_history, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        helper.setVisible(R.id.btnFollow, false);
        PicLoad.loadThumb(mContext, item.getThumb(), helper.getView(R.id.imgThumb));
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvReadNum, "阅读至：" + item.getSubTitle());
        CategoryHelper.setTextIfNotEmpty(helper.getView(R.id.tvTag), item.getCategory());


        View itemLayout = helper.getView(R.id.itemLayout);
        if (editMode) {
            helper.setChecked(R.id.radio, item.isChecked());
            // Animates only when the row is not already shifted, so rebinding a row in edit mode
            // does not restart the slide.
            if (itemLayout.getTranslationX() != deleteWidth) {
                ObjectAnimator allAnimator = ObjectAnimator.ofFloat(itemLayout,
                        View.TRANSLATION_X, deleteWidth);
                allAnimator.setInterpolator(new DecelerateInterpolator());
                allAnimator.setDuration(300).start();
            }
        } else {
            // Leaving edit mode slides shifted rows back to 0 over 300 ms.
            if (itemLayout.getTranslationX() > 0) {
                ObjectAnimator allAnimator = ObjectAnimator.ofFloat(itemLayout,
                        View.TRANSLATION_X, 0f);
                allAnimator.setInterpolator(new DecelerateInterpolator());
                allAnimator.setDuration(300).start();
            }
        }
    }
}
