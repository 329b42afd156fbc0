/*
 * Collects a short text comment. ViewHolder binds the views and updates the "n/50" counter as text
 * changes. On submit, the trimmed text goes to the listener and the box is cleared, then the
 * window dismisses. Empty input only shows a toast and keeps the window open.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;
import com.garvotec.eggplant.util.ToastUtil;

public class CommentPopupWindow extends BasePopupWindow {
    private OnCommentListener listener;
    private ViewHolder viewHolder;


    public CommentPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        // initListeners uses viewHolder, so it depends on this method having run first.
        viewHolder = new ViewHolder(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_comment;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.bg;
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // With no listener set, a submit click skips validation and just dismisses.
        viewHolder.mBtnSubmit.setOnClickListener(v -> {
            if (listener != null) {
                String text = viewHolder.mEditComment.getText().toString().trim();
                // Example: input "   " trims to "", so the toast shows and the return skips
                // dismiss.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.getInstance().show(R.string.please_input_comment);
                    return;
                }
                listener.comment(text);
                // Clearing after the handoff means the box starts empty next time, and the watcher
                // resets the counter to 0/50.
                viewHolder.mEditComment.setText("");
            }
            dismiss();
        });

    }

    static class ViewHolder {
        @BindView(R.id.textNum)
        TextView mTextNum;
        @BindView(R.id.btnSubmit)
        TextView mBtnSubmit;
        @BindView(R.id.editComment)
        EditText mEditComment;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // beforeTextChanged and onTextChanged are required by TextWatcher but do nothing here;
            // only afterTextChanged updates the counter.
            mEditComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts the untrimmed text and only displays the limit; nothing here stops
                    // input past 50. Typing "hello" shows "5/50".
                    mTextNum.setText(String.format("%s/50", mEditComment.getText().toString().length()));
                }
            });
        }
    }

    public interface OnCommentListener {
        void comment(String text);

    }
}
