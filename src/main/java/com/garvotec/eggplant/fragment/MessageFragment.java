/*
 * Shows the messages of one numeric kind in a list and opens an article when a tapped message
 * carries an article id. The kind arrives in the arguments bundle under "type" and is copied into
 * a restorable field. That field is passed both to the presenter's load call and to the adapter.
 * The presenter answers through showMessages, which replaces the adapter's data, so showMessages
 * needs the adapter that onInitCircle creates. onInitCircle issues the load before it builds the
 * adapter.
 */
package com.garvotec.eggplant.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ArticleDetailActivity;
import com.garvotec.eggplant.adapter.MessageAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.MessageContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.MessageEntity;
import com.garvotec.eggplant.presenter.MessagePresenter;
import com.garvotec.eggplant.util.LayoutHelper;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_OFFICIAL = 4;

    /**
     * Stores the kind under the argument key "type", which onArgumentsHandle reads back.
     */
    public static MessageFragment newInstance(int type) {

        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Saved state keeps this under "mType", a different key from the "type" argument.
     */
    @AutoRestore
    int type;
    private MessageAdapter adapter;

    @Override
    public void showMessages(List<MessageEntity> messageEntities) {
        adapter.setNewData(messageEntities);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onArgumentsHandle(@NonNull Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show3(getActivity());
        presenter.loadMessages(type);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(getActivity(), type);
        mRecycler.setAdapter(adapter);
        LayoutHelper.setEmptyView(adapter, R.mipmap.default_rectangle, 0);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Messages without an article id ignore taps; a non-numeric id makes parseInt throw
            // NumberFormatException.
            if(adapter.getItem(position).getArticle_id() == null)   return;
            ArticleDetailActivity.start(getActivity(), Integer.parseInt(adapter.getItem(position).getArticle_id()));
        });
    }
}
