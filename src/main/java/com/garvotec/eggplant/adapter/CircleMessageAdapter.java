/*
 * Binds feed posts into one of two layouts, chosen by the viewType passed at construction. 9 uses
 * the history layout with a selectable, swipe-offset mode; 6 adds a delete button and a
 * review-status badge. Each bind sets media, text, up to three topics, counters, and paid and ad
 * state on the reused row. Because rows are recycled, every optional view is explicitly shown or
 * hidden on each bind. Picture taps go to the shared PictureClickListener together with the row's
 * adapter position. Other taps go through the base adapter's child-click listener.
 */
package com.garvotec.eggplant.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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
    /**
     * Toggled from outside for the history list. It takes effect on the next bind, so the owner
     * must refresh the rows after changing it.
     */
    public boolean selectMode = false;

    MessagePicturesLayout.PictureClickListener callback;

    private int viewType;

    private final static String TOPIC_PREFIX = "#%s";

    /**
     * How far a history row slides right in select mode, in pixels. It is converted once from 64dp
     * using the application context.
     */
    private float swipeOffset;

    public CircleMessageAdapter(MessagePicturesLayout.PictureClickListener callback, int viewType) {
        // viewType 9 picks the history layout; any other value uses the standard message layout.
        super(viewType == 9?R.layout.item_history_circle:R.layout.item_circle_message);
        this.callback = callback;
        this.viewType = viewType;
        swipeOffset = ScreenUtils.dp2px(App.getAppContext(), 64);
    }

    /**
     * Prefixes a topic title with "#" through the format string. A null title becomes "#null".
     */
    public static String formatTopic(String title){
        return String.format(TOPIC_PREFIX,title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMsgEntity item) {
        // Images take precedence over video: a post with both shows only its images. A post with
        // neither hides the picture area.
        MessagePicturesLayout layout = helper.getView(R.id.messagePictures);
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
        // The position is captured at bind time, so it is the position the callback receives on a
        // tap.
        layout.setCallback(callback, helper.getAdapterPosition());

        // The content view is hidden when the text is null or empty, so an image-only post leaves
        // no blank line.
        helper.setText(R.id.tvNickname, item.getNickname())
                .setGone(R.id.tvContent, !TextUtils.isEmpty(item.getText()))
                .setText(R.id.tvContent, item.getText());
        // Up to three topics are shown. The second and third appear only if the previous one was
        // shown and the entry is non-null with non-empty text; a recycled row hides them first.
        // Topics with id 0 are displayed but not wired for clicks.
        helper.setGone(R.id.topicOne, false).setGone(R.id.topicTwo, false);
        if (item.getTopics() != null && !item.getTopics().isEmpty()) {
            helper.setText(R.id.topic,formatTopic(item.getTopics().get(0).getTopic()));
            if(item.getTopics().get(0).getId()!=0){
                helper.addOnClickListener(R.id.topic);
            }
            if (item.getTopics().size() > 1 && item.getTopics().get(1)!=null && !item.getTopics().get(1).getTopic().isEmpty()) {
                helper.getView(R.id.topicOne).setVisibility(View.VISIBLE);
                helper.setText(R.id.topicOne,formatTopic(item.getTopics().get(1).getTopic()));
                if(item.getTopics().get(1).getId()!=0){
                    helper.addOnClickListener(R.id.topicOne);
                }

                if (item.getTopics().size() > 2 && item.getTopics().get(2)!=null &&  !item.getTopics().get(2).getTopic().isEmpty()) {
                    helper.getView(R.id.topicTwo).setVisibility(View.VISIBLE);
                    helper.setText(R.id.topicTwo,formatTopic(item.getTopics().get(2).getTopic()));
                    if(item.getTopics().get(2).getId()!=0){
                        helper.addOnClickListener(R.id.topicTwo);
                    }

                }
            }
        }

        // The follow button label is reset on every bind. Counters and profile views always get
        // click listeners, including on ad rows where the counters are hidden below.
        helper.setText(R.id.msgNum, String.valueOf(item.getCommemtNum()))
              .setText(R.id.goodNum,String.valueOf(item.getLikenum()))
              .setText(R.id.btnMyFollow,"关注")
              .addOnClickListener(R.id.tvContent)
              .addOnClickListener(R.id.goodNum)
              .addOnClickListener(R.id.msgNum)
              .addOnClickListener(R.id.imgHead)
              .addOnClickListener(R.id.tvNickname)
              .addOnClickListener(R.id.btnUserHome);

        // The delete button shows only in the viewType 6 list.
        helper.setGone(R.id.btnDelete,viewType==6);
        // Status 1 shows the needBuy control, which is also made clickable below. Status 2 shows
        // the paid badge; setVisible hides it as INVISIBLE, so it keeps its space.
        helper.setGone(R.id.needBuy,item.getStatus()==1);
        helper.setVisible(R.id.imgPaid2,item.getStatus()==2);
        // Shows the buy count followed by "人", e.g. 12 becomes "12人".
        helper.setText(R.id.watchNum,String.format("%s人",item.getBuySum()));

        TextView tvGoodNum = helper.getView(R.id.goodNum);
        // The like icon is drawn to the left of the count and highlighted when likeStatus is 1.
        tvGoodNum.setCompoundDrawablesWithIntrinsicBounds(item.getLikeStatus()==1?
                R.drawable.ic_comment_up_selected : R.drawable.ic_comment_up,0,0,0);
        if(item.getStatus()==1){
            helper.addOnClickListener(R.id.needBuy);
        }
        if(viewType == 6){
            helper.addOnClickListener(R.id.btnDelete);
            helper.setVisible(R.id.layoutCheck,true);
            // checkStatus 0 shows the checking badge and 1 the agreed badge. Any other value falls
            // through to the refused badge.
            helper.setImageResource(R.id.imgCheckStatus,item.getCheckStatus()==0?
                    R.drawable.ic_post_status_checking:
                    item.getCheckStatus()==1?
                            R.drawable.ic_post_status_agree:
                            R.drawable.ic_post_status_refuse);
        }

        PicLoad.loadAvatar(mContext, item.getUserface(), helper.getView(R.id.imgHead));

        // Ad items hide the topic and counters and show the ad controls. The else branch reverses
        // each of these for recycled views, showing the topic only when the item has one.
        if (item.isAd()) {
            helper.setGone(R.id.topic, false).
                    setGone(R.id.msgNum, false).
                    setGone(R.id.goodNum, false).
                    setGone(R.id.btnRemoveAd, true).
                    setGone(R.id.btnAd, true).
                    setGone(R.id.tvAd, true).
                    addOnClickListener(R.id.btnAd).
                    addOnClickListener(R.id.btnRemoveAd);
        }
        else {
            helper.setGone(R.id.topic, item.getTopics() != null && !item.getTopics().isEmpty()).
                    setGone(R.id.msgNum, true).
                    setGone(R.id.goodNum, true).
                    setGone(R.id.btnRemoveAd, false).
                    setGone(R.id.tvAd, false).
                    setGone(R.id.btnAd, false);
        }

        // Everything below applies only to the history layout; other view types stop here.
        if(viewType!=9) return;
        View itemRoot = helper.getView(R.id.itemRoot);
        helper.setVisible(R.id.historyBtn,selectMode);
        if(selectMode){
            helper.addOnClickListener(R.id.historyBtn);
            helper.setChecked(R.id.radio,item.isChecked());
            // Skipping a row already at the offset keeps rebinds, such as a notify after toggling
            // a checkbox, from restarting the slide.
            if(itemRoot.getTranslationX() == swipeOffset) return;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, swipeOffset);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(300).start();
        }else {
            // Rows that are not shifted right are left alone, so leaving select mode only animates
            // rows that had slid.
            if(!(itemRoot.getTranslationX() > 0)) return;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemRoot, View.TRANSLATION_X, 0f);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(300).start();
        }
    }


}
