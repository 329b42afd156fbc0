/*
 * Lets a user write a third-level reply under a comment detail screen, using the same dialog
 * layout as the article reply. The item at the stored position in the activity's adapter gives the
 * replied-to user and comment id. The activity's commentId string is parsed as an int, and the
 * presenter's four-argument replyComment sends the reply before the list is refreshed.
 */
package com.garvotec.eggplant.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.popupwindow.ReplyPopupWindow;
import com.garvotec.eggplant.util.ToastUtil;

class CommentDetailReplyListener implements ReplyPopupWindow.OnReplyListener {
    final CommentDetailActivity activity;
    final int position;

    CommentDetailReplyListener(CommentDetailActivity activity, int position) {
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
        int index = this.position;
        btn_release.setOnClickListener(v -> {
            // Empty text keeps the dialog open with a toast; on send, commentId must be a decimal
            // integer string, or Integer.parseInt throws NumberFormatException.
            if (TextUtils.isEmpty(etComment.getText())) {
                ToastUtil.getInstance().show("请输入回复内容");
                return;
            }

            /**
             * 三级评论  pm1:获得被回复人的uid
             *          pm2:获得评论详情的id
             *          pm3:获得etComment里面的文字
             *          pm4:获得被回复评论的id
             */
            activity.presenter.replyComment(activity.adapter.getItem(index).getFromUid(), Integer.parseInt(this.activity.commentId), etComment.getText().toString(), String.valueOf(activity.adapter.getItem(index).getId()));
            // Refresh and dismiss follow the presenter call at once; nothing here waits for the
            // reply request to finish.
            this.activity.onRefresh();
            dialog.dismiss();

        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
