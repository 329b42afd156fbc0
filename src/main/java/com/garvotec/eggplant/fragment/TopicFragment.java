/*
 * Presents topics as two linked lists: categories on the left, and the topics of the selected
 * category on the right. showTopics selects the first category and shows its topics, and a left
 * click moves the single selection and swaps the right list. A right click under a TopicActivity
 * host returns the topic id and title as an OK result and finishes that host; under any other host
 * it opens the topic detail screen. The adapters are created in onInitCircle and must exist before
 * showTopics or the listeners run.
 */
package com.garvotec.eggplant.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.TopicActivity;
import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.adapter.TopicLeftAdapter;
import com.garvotec.eggplant.adapter.TopicRightAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.TopicListContract;
import com.garvotec.eggplant.model.entity.TopicEntity;
import com.garvotec.eggplant.presenter.TopicPresenter;
import com.garvotec.eggplant.util.LayoutHelper;

import java.util.List;

public class TopicFragment extends BaseFragment<TopicPresenter> implements TopicListContract.TopicListView {

    /**
     * Extra keys under which the chosen topic goes back to TopicActivity.
     */
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_TOPIC_TITLE = "topic_title";

    @BindView(R.id.recyclerLeft)
    RecyclerView mRecyclerLeft;
    @BindView(R.id.recyclerRight)
    RecyclerView mRecyclerRight;
    TopicLeftAdapter leftAdapter;
    TopicRightAdapter rightAdapter;

    @Override
    public void showTopics(List<TopicEntity> data) {
        // With an empty list nothing is selected and the right list keeps its previous data.
        if (data.size() > 0) {
            data.get(0).setSelected(true);
            rightAdapter.setNewData(data.get(0).getList());
        }
        leftAdapter.setNewData(data);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        leftAdapter = new TopicLeftAdapter();
        mRecyclerLeft.setAdapter(leftAdapter);

        rightAdapter = new TopicRightAdapter();
        mRecyclerRight.setAdapter(rightAdapter);
        LayoutHelper.setEmptyView(rightAdapter, R.mipmap.default_rectangle, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        leftAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Every category is deselected first, so at most one stays selected.
            for (TopicEntity left : leftAdapter.getData())
                left.setSelected(false);
            TopicEntity topicEntity = leftAdapter.getData().get(position);
            // The loop has just set this item to false, so the toggle always selects it.
            topicEntity.setSelected(!topicEntity.isSelected());
            leftAdapter.notifyDataSetChanged();
            rightAdapter.setNewData(topicEntity.getList());
            rightAdapter.notifyDataSetChanged();
        });
        rightAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            TopicEntity.ListBean listBean = rightAdapter.getData().get(position);
            if (getActivity() instanceof TopicActivity) {
                Intent intent = new Intent();
                intent.putExtra(KEY_TOPIC_ID, listBean.getTopicId());
                intent.putExtra(KEY_TOPIC_TITLE, listBean.getTopicTitle());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else
                TopicDetailActivity.start(getActivity(), listBean.getTopicId());
        });
    }
}
