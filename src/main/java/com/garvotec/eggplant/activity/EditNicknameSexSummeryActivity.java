/*
 * One screen edits the nickname, sex or summary of the signed-in user, chosen by the type extra
 * (6, 7 or 8). onInitCircle picks the layout: showNicknameEditor for the nickname, hideLoading for
 * the sex radio group and showLoading for the summary editor. The two loading callbacks therefore
 * switch modes rather than show progress. Text watchers cap input length by rolling back over-long
 * edits and keep a shared counter current. Saving goes through the presenter, which reports errors
 * via showMessage and completion via onModified.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.ProfileEditContract;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.EditNicknameSexSummeryPresenter;
import com.garvotec.eggplant.util.SPUtil;

import java.text.MessageFormat;

public class EditNicknameSexSummeryActivity extends BaseActivity<EditNicknameSexSummeryPresenter> implements ProfileEditContract.ProfileEditView {

    /**
     * Callers must pass one of these to start; any other value matches no case in onInitCircle, so
     * the layout stays as the XML defines it.
     */
    public static final int TYPE_NICKNAME = 6;
    public static final int TYPE_SEX = 7;
    public static final int TYPE_SUMMARY = 8;

    /**
     * Caps are counted in characters and enforced only by the text watchers in onListenerCircle.
     */
    private static final int MAX_NICKNAME_LENGTH = 9;
    private static final int MAX_SUMMARY_LENGTH = 22;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.etSummery)
    EditText mEtSummery;
    @BindView(R.id.tvEditNum)
    TextView mTvEditNum;
    @BindView(R.id.sexGroup)
    RadioGroup mSexGroup;
    @BindView(R.id.btnEditSave)
    TextView mBtnEditSave;
    @BindView(R.id.tvErrMessage)
    TextView mTvErrMessage;

    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, EditNicknameSexSummeryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Lays out the summary editor: the counter, summary field, save button and error line are
     * shown, and the nickname field and sex group are hidden. The counter is reset to (0/22) even
     * when the field was prefilled, and shows the real length only once the watcher next runs.
     */
    @Override
    public void showLoading() {
        //修改简介
        mTvTitle.setText(R.string.modify_summery);
        mEtNickName.setVisibility(View.GONE);
        mTvEditNum.setVisibility(View.VISIBLE);
        mEtSummery.setVisibility(View.VISIBLE);
        mSexGroup.setVisibility(View.GONE);
        mBtnEditSave.setVisibility(View.VISIBLE);
        updateTextCount(0, MAX_SUMMARY_LENGTH);
        mTvErrMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        mTvErrMessage.setText(msg);
    }

    @Override
    public void updateTextCount(int curLength, int maxLength) {
        // MessageFormat fills the two placeholders; for example, 5 and 22 give "(5/22)".
        mTvEditNum.setText(MessageFormat.format("({0}/{1})", curLength, maxLength));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_nickname_sex_summery;
    }

    public void onClickEditUserInfoBack(View view) {
        finish();
    }

    /**
     * There is no sex case here, because a sex choice is sent as soon as a radio button is
     * checked.
     */
    public void onClickEditUserInfoSave(View view) {
        switch (type) {
            case TYPE_NICKNAME:
                presenter.modifyNickname(mEtNickName.getText().toString().trim());
                break;
            case TYPE_SUMMARY:
                presenter.modifySummary(mEtSummery.getText().toString().trim());
                // The cached signature is updated at once, before the result of the request is
                // known.
                App.getInstance().setSignature(mEtSummery.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // A stored signature prefills the summary field; otherwise a hint inviting the user to
        // introduce themselves is shown.
        if(TextUtils.isEmpty(App.getInstance().getSignature())){
            mEtSummery.setHint("尽情地介绍自己吧");
        }else {
            mEtSummery.setText(App.getInstance().getSignature());
        }
        switch (type) {
            case TYPE_NICKNAME:
                showNicknameEditor();
                break;
            case TYPE_SEX:
                hideLoading();
                break;
            case TYPE_SUMMARY:
                showLoading();
                break;
        }
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // The default 0 matches no mode, so onInitCircle then switches no layout.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        mSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbMan sends 1 and any other checked button sends 2.
                presenter.modifySex(checkedId == R.id.rbMan ? 1 : 2);
            }
        });
        mEtSummery.addTextChangedListener(new TextWatcher() {
            private String lastSummaryText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the new length passes the cap, the field is reset to the last accepted
                // text. That setText fires this callback again with the shorter text, which lands
                // in the else branch. Example: with 22 characters accepted, typing a 23rd reverts
                // to those 22; pasting 30 characters into an empty field reverts to the empty
                // string.
                int n = s.length();
                if (n > MAX_SUMMARY_LENGTH) {
                    mEtSummery.setText(lastSummaryText);
                    updateTextCount(lastSummaryText.length(), MAX_SUMMARY_LENGTH);
                } else {
                    updateTextCount(n, MAX_SUMMARY_LENGTH);
                    lastSummaryText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtNickName.addTextChangedListener(new TextWatcher() {
            private String lastNicknameText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rollback as the summary watcher, with a cap of 9. Both watchers write to
                // the one counter, which works because only one of the two fields is visible in
                // any mode.
                int n = s.length();
                if (n > MAX_NICKNAME_LENGTH) {
                    mEtNickName.setText(lastNicknameText);
                    updateTextCount(lastNicknameText.length(), MAX_NICKNAME_LENGTH);
                } else {
                    updateTextCount(n, MAX_NICKNAME_LENGTH);
                    lastNicknameText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Lays out the sex picker alone. The save button and counter are hidden because a change is
     * sent from the radio group's listener.
     */
    @Override
    public void hideLoading() {
        //修改性别
        mTvTitle.setText(R.string.modify_sex);
        mEtNickName.setVisibility(View.GONE);
        mTvEditNum.setVisibility(View.GONE);
        mEtSummery.setVisibility(View.GONE);
        mSexGroup.setVisibility(View.VISIBLE);
        mBtnEditSave.setVisibility(View.GONE);
        mTvErrMessage.setVisibility(View.GONE);

        // With no stored user, nothing is checked. Sex 1 checks rbMan and any other value checks
        // rbWoman. check() fires the OnCheckedChangeListener if it is already registered, which
        // sends that value through modifySex.
        UserEntity userEntity = SPUtil.getUser();
        if (userEntity != null) {
            if (userEntity.getSex() == 1) {
                mSexGroup.check(R.id.rbMan);
            } else {
                mSexGroup.check(R.id.rbWoman);
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void showNicknameEditor() {
        mTvTitle.setText(R.string.modify_nickname);
        mEtNickName.setVisibility(View.VISIBLE);
        mTvEditNum.setVisibility(View.VISIBLE);
        mEtSummery.setVisibility(View.GONE);
        mSexGroup.setVisibility(View.GONE);
        mBtnEditSave.setVisibility(View.VISIBLE);
        updateTextCount(0, MAX_NICKNAME_LENGTH);
        mTvErrMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the screen once the presenter signals that the change is done.
     */
    @Override
    public void onModified() {
        finish();
    }
}
