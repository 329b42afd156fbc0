package com.garvotec.eggplant.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.PicLoad;
import com.garvotec.eggplant.util.ScreenUtils;
import com.garvotec.eggplant.widget.MessagePicturesLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CircleMessageAdapter extends
        BaseQuickAdapter<CircleMsgEntity, BaseViewHolder> {
    public boolean selectMode = false;

    MessagePicturesLayout.PictureClickListener callback;

    private int viewType;

    private final static String TOPIC_PREFIX = "#%s";

    private float swipeOffset;

    public CircleMessageAdapter(MessagePicturesLayout.PictureClickListener callback, int viewType) {
        // View type 9 selects the history layout and enables the selection slide at the end of
        // convert. View type 6 enables delete and the review-status badge.
        super(viewType == 9?R.layout.item_history_circle:R.layout.item_circle_message);
        this.callback = callback;
        this.viewType = viewType;
        // The slide distance is 64dp, converted to pixels once.
        swipeOffset = ScreenUtils.dp2px(App.getAppContext(), 64);
    }

    /**
     * For example, a title of news becomes #news.
     */
    public static String formatTopic(String title){
        return String.format(TOPIC_PREFIX,title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMsgEntity item) {
        MessagePicturesLayout layout = helper.a(R.id.messagePictures);
        // Images take precedence over video. An item with neither hides the picture area.
        if (item.getImg() != null) {
            LogUtil.log("*********************** name = " + item.getNickname());
            layout.setVisibility(View.VISIBLE);
            layout.set(item.getImg());
        }
        else if (item.getVideo() != null) {
            layout.setVisibility(View.VISIBLE);
            layout.set(item.getVideo(),item.getPlaynum());
        }
        else {
            layout.setVisibility(View.GONE);
        }
        // The adapter position is passed so a picture click can be traced back to this item.
        layout.setCallback(callback, helper.getAdapterPosition());

        helper.a(R.id.tvNickname, item.getNickname())
                .c(R.id.tvContent, !TextUtils.isEmpty(item.getText()))
                .a(R.id.tvContent, item.getText());
        // Up to three topics are shown. The second and third appear only if the previous one was
        // shown and the entry is non-null with non-empty text. Topics with id 0 are displayed but
        // not wired for clicks.
        if (item.getTopics() != null && !item.getTopics().isEmpty()) {
            helper.a(R.id.topic,formatTopic(item.getTopics().get(0).getTopic()));
            if(item.getTopics().get(0).getId()!=0){
                helper.a(new int[]{R.id.topic});
            }
            if (item.getTopics().size() > 1 && item.getTopics().get(1)!=null && !item.getTopics().get(1).getTopic().isEmpty()) {
                helper.a(R.id.topicOne).setVisibility(View.VISIBLE);
                helper.a(R.id.topicOne,formatTopic(item.getTopics().get(1).getTopic()));
                if(item.getTopics().get(1).getId()!=0){
                    helper.a(new int[]{R.id.topicOne});
                }

                if (item.getTopics().size() > 2 && item.getTopics().get(2)!=null &&  !item.getTopics().get(2).getTopic().isEmpty()) {
                    helper.a(R.id.topicTwo).setVisibility(View.VISIBLE);
                    helper.a(R.id.topicTwo,formatTopic(item.getTopics().get(2).getTopic()));
                    if(item.getTopics().get(2).getId()!=0){
                        helper.a(new int[]{R.id.topicTwo});
                    }

                }
            }
        }

        helper.a(R.id.msgNum, String.valueOf(item.getCommemtNum()))
              .a(R.id.goodNum,String.valueOf(item.getLikenum()))
              .a(R.id.btnMyFollow,"关注")
              .a(new int[]{R.id.tvContent})
              .a(new int[]{R.id.goodNum})
              .a(new int[]{R.id.msgNum})
              .a(new int[]{R.id.imgHead})
              .a(new int[]{R.id.tvNickname})
              .a(new int[]{R.id.btnUserHome});

        helper.c(R.id.btnDelete,viewType==6);
        helper.c(R.id.needBuy,item.getStatus()==1);
        helper.d(R.id.imgPaid2,item.getStatus()==2);
        helper.a(R.id.watchNum,String.format("%s人",item.getBuySum()));

        TextView tvGoodNum = helper.a(R.id.goodNum);
        tvGoodNum.setCompoundDrawablesWithIntrinsicBounds(item.getLikeStatus()==1?
                R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up,0,0,0);
        if(item.getStatus()==1){
            helper.a(new int[]{R.id.needBuy});
        }
        if(viewType == 6){
            helper.a(new int[]{R.id.btnDelete});
            helper.d(R.id.layoutCheck,true);
            // Check status 0 shows the checking icon, 1 shows agreed, and any other value shows
            // refused.
            helper.c(R.id.imgCheckStatus,item.getCheckStatus()==0?
                    R.drawable.ic_post_status_checking:
                    item.getCheckStatus()==1?
                            R.drawable.ic_post_status_agree:
                            R.drawable.ic_post_status_refuse);
        }

        PicLoad.loadAvatar(x, item.getUserface(), (ImageView) helper.a(R.id.imgHead));

        // Ad items hide the topic and counters and show the ad controls. The else branch reverses
        // each of these for recycled views.
        if (item.isAd()) {
            helper.c(R.id.topic, false).
                    c(R.id.msgNum, false).
                    c(R.id.goodNum, false).
                    c(R.id.btnRemoveAd, true).
                    c(R.id.btnAd, true).
                    c(R.id.tvAd, true).
                    a(new int[]{R.id.btnAd}).
                    a(new int[]{R.id.btnRemoveAd});
        }
        else {
            helper.c(R.id.topic, true).
                    c(R.id.msgNum, true).
                    c(R.id.goodNum, true).
                    c(R.id.btnRemoveAd, false).
                    c(R.id.tvAd, false).
                    c(R.id.btnAd, false);
        }

        // Everything below applies only to the history layout.
        if(viewType!=9) return;
        View itemRoot = helper.a(R.id.itemRoot);
        helper.d(R.id.historyBtn,selectMode);
        if(selectMode){
            helper.a(new int[]{R.id.historyBtn});
            helper.a(R.id.radio,item.isChecked());
            // Returning when the row is already at the offset avoids restarting the animation on
            // every rebind.
            if(itemRoot.getTranslationX() == swipeOffset) return;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, swipeOffset);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(300).start();
        }else {
            // The row slides back only if it was shifted.
            if(!(itemRoot.getTranslationX() > 0)) return;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, 0f);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(300).start();
        }
    }


}
