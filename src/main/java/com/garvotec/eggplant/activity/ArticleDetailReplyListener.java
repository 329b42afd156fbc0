/*
 * Lets a user write a second-level reply to a first-level comment of an article. When the reply
 * popup fires onReply, it opens a dialog with an input and two buttons. It reads the target
 * comment from the activity's adapter by the stored position and sends the reply through the
 * activity's presenter. The activity's presenter and adapter fields must be set before onReply
 * runs.
 */
package com.garvotec.eggplant.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.popupwindow.ReplyPopupWindow;
import com.garvotec.eggplant.util.ToastUtil;

/**
 * Opens a dialog to reply to the first-level comment at position in the activity's
 * ArticleCommentAdapter.
 */
class ArticleDetailReplyListener implements ReplyPopupWindow.OnReplyListener {
    final ArticleDetailActivity activity;
    final int position;

    ArticleDetailReplyListener(ArticleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onReply() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_secondcomment);

        EditText etComment = dialog.findViewById(R.id.etSecondComment);
        Button btn_release = dialog.findViewById(R.id.btRelease);
        Button btn_cancel = dialog.findViewById(R.id.btCancel);
        // Copied into a local so the release lambda uses the position fixed when this listener was
        // built.
        int index = this.position;
        btn_release.setOnClickListener(v -> {
            // Blank input only shows a toast and leaves the dialog open; otherwise getUid is
            // parsed with Integer.parseInt, so a non-numeric uid throws NumberFormatException
            // before anything is sent.
            if (TextUtils.isEmpty(etComment.getText())) {
                ToastUtil.getInstance().show("请输入回复内容");
                return;
            }

            /**
             * 二级评论 pm1:获得一级评论的uid
             *          pm2:获得一级评论的id
             *          pm3:获得etComment里面的文字
             */
            this.activity.presenter.replyComment(Integer.parseInt(this.activity.adapter.getItem(index).getUid()), this.activity.adapter.getItem(index).getCommetId(), etComment.getText().toString());
            // The refresh is requested right after the presenter call, without waiting on any
            // result shown here.
            this.activity.onRefresh();
            dialog.dismiss();

        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
