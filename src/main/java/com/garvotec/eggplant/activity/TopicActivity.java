package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.fragment.TopicFragment;

/**
 * Topic picker: hosts TopicFragment, which answers the chosen topic as "topic_id" and
 * "topic_title" under the caller's request code.
 */
public class TopicActivity extends BaseActivity {

    /**
     * The chosen topic comes back in the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TopicActivity.class), requestCode);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Runs after setContentView, so R.id.container exists.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // After a re-creation the fragment manager has put the fragment back already.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new TopicFragment()).commit();
        }
    }

    public void onClickTopicBack(View view) {
        finish();
    }
}
