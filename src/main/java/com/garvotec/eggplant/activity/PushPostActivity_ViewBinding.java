/*
 * Binds the eight @BindView fields of PushPostActivity to their views by resource id and clears
 * them again on unbind. Each lookup is a required, typed lookup, so every id must exist in the
 * inflated layout with a matching view class. The target reference is dropped during unbind, which
 * lets a second unbind call be detected.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.vector.update_app.view.NumberProgressBar;

public class PushPostActivity_ViewBinding implements Unbinder {
  private PushPostActivity target;

  @UiThread
  public PushPostActivity_ViewBinding(PushPostActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each field from source; the field name string is used in the error message when a view
   * is missing or has the wrong type.
   */
  @UiThread
  public PushPostActivity_ViewBinding(PushPostActivity target, View source) {
    this.target = target;

    target.mChooseList = Utils.findRequiredViewAsType(source, R.id.chooseList, "field 'mChooseList'", RecyclerView.class);
    target.mBtnChooseTopic = Utils.findRequiredViewAsType(source, R.id.btnChooseTopic, "field 'mBtnChooseTopic'", TextView.class);
    target.mPostContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'mPostContent'", EditText.class);
    target.mUploadProgressContainer = Utils.findRequiredViewAsType(source, R.id.uploadProgressContainer, "field 'mUploadProgressContainer'", FrameLayout.class);
    target.mTvUploadInfo = Utils.findRequiredViewAsType(source, R.id.tvUploadInfo, "field 'mTvUploadInfo'", TextView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberProgressBar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mBtnChooseTopicOne = Utils.findRequiredViewAsType(source, R.id.btnChooseTopicOne, "field 'mBtnChooseTopicOne'", TextView.class);
    target.mBtnChooseTopicTwo = Utils.findRequiredViewAsType(source, R.id.btnChooseTopicTwo, "field 'mBtnChooseTopicTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushPostActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the fields are nulled, so any further unbind call fails the
    // check above.
    this.target = null;

    target.mChooseList = null;
    target.mBtnChooseTopic = null;
    target.mPostContent = null;
    target.mUploadProgressContainer = null;
    target.mTvUploadInfo = null;
    target.mNumberProgressBar = null;
    target.mBtnChooseTopicOne = null;
    target.mBtnChooseTopicTwo = null;
  }
}
