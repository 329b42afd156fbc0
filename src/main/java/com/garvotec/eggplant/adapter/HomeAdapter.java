package com.garvotec.eggplant.adapter;

import android.app.Activity;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.contract.category.FollowContract;
import com.garvotec.eggplant.helper.FollowIconHelper;
import com.garvotec.eggplant.helper.UnFollowHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Rows of a comic list (new, hot, a section, a category, search results, followed comics): cover,
 * title, author, a line that depends on the list type and a follow button.
 */
public class HomeAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {
    /**
     * Decides the third line of every row.
     */
    private C.Recommend type;

    public HomeAdapter(C.Recommend type) {
        super(R.layout.item_home, new ArrayList<>());
        this.type = type;
    }

    /**
     * A category's list; the rows look the same whatever the category.
     */
    public HomeAdapter(C.Recommend type, int categoryId) {
        this(type);
    }

    public void setType(C.Recommend type) {
        this.type = type;
        // Every row is redrawn because the third line depends on the type.
        notifyDataSetChanged();
    }

    /**
     * The follow button follows the comic, or asks before unfollowing a followed one.
     */
    public void bindFollowClick(final FollowContract.FollowPresenter presenter) {
        setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the data directly, so this list must have no header rows.
            WorkEntity work = getData().get(position);
            // isFollow 1 means the viewer follows the comic.
            if (work.getIsFollow() == 1) {
                // The list's views must use an Activity context for this cast.
                UnFollowHelper.showUnfollowDialog((Activity) view.getContext(), work.getId(), position, presenter);
            } else {
                presenter.followAt(work.getId(), position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        PicLoad.loadThumb(mContext, item.getThumb(), helper.getView(R.id.imgThumb));
        // The newest list tells the latest chapter; the others how often the comic was read.
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvAuthor, item.getAuthor())
                .setText(R.id.tvReadNum, type == C.Recommend.NEW ? "更新至：" + item.getSubTitle() : "人气：" + item.getSum());
        FollowIconHelper.setFollowIcon(helper.getView(R.id.btnFollow), item.getIsFollow() == 1, false);
        // Shown only where the list handles its click (search results do not).
        helper.setGone(R.id.btnFollow, getOnItemChildClickListener() != null);
        helper.addOnClickListener(R.id.btnFollow);
    }
}
