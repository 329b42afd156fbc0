/*
 * Lets the user pick what kind of post to publish. initView reads the category list stored as JSON
 * under "category" and parses it with Gson. It shows the image section only when a matching
 * category is present. Each of the three publish buttons calls its listener method, and every
 * click, including btnClose, ends in dismiss.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BasePopupWindow;
import com.garvotec.eggplant.model.entity.CircleCategoryEntity;
import com.garvotec.eggplant.util.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PublishPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private OnPublishListener listener;

    public PublishPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.btnClose).setOnClickListener(this);
        findView(R.id.btnPushVideo).setOnClickListener(this);
        findView(R.id.btnPushTW).setOnClickListener(this);
        findView(R.id.btnPushDZ).setOnClickListener(this);
        // The stored value defaults to an empty string when no categories have been saved.
        String category = (String) SPUtil.get(App.getAppContext(), "category", "");
        List<CircleCategoryEntity> categoryEntities = new Gson().fromJson(category, new TypeToken<List<CircleCategoryEntity>>() {
        }.getType());
        // When the list parses to null, the method returns before touching layoutImg, so that
        // section keeps its visibility from the layout.
        if (categoryEntities == null) {
            return;
        }
        // the image section is shown only when a category of type 2 exists
        findView(R.id.layoutImg).setVisibility(View.GONE);
        // The loop does not break; further type-2 entries just set VISIBLE again.
        for (CircleCategoryEntity entity : categoryEntities) {
            if (entity.getType() == 2) {
                findView(R.id.layoutImg).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_publish;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.layoutPush;
    }

    public void setListener(OnPublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // btnClose has no case here and goes straight to dismiss.
        switch (v.getId()) {
            case R.id.btnPushDZ:
                if (listener != null) {
                    listener.onPushDz();
                }
                break;
            case R.id.btnPushTW://图文
                if (listener != null) {
                    listener.onPushTw();
                }
                break;
            case R.id.btnPushVideo://视频
                if (listener != null) {
                    listener.onPushVideo();
                }
                break;
        }
        dismiss();
    }

    public interface OnPublishListener {
        void onPushDz();

        void onPushVideo();

        void onPushTw();
    }
}
