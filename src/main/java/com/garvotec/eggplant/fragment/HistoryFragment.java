/*
 * Shows reading history and lets the user pick rows for deletion. A long press enters edit mode
 * and checks the pressed row, or leaves edit mode. In edit mode a tap toggles a row and reports
 * none, some or all chosen to the MainActivity host; otherwise a tap opens the reader at the saved
 * chapter. The editMode flag lives on the adapter and the public edit methods check it, so each
 * does nothing in the wrong mode, while editListener tells the parent to swap its edit buttons.
 */
package com.garvotec.eggplant.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.ComicReadActivity;
import com.garvotec.eggplant.activity.MainActivity;
import com.garvotec.eggplant.adapter.HistoryAdapter;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.contract.WorkListContract;
import com.garvotec.eggplant.helper.SQLHelper;
import com.garvotec.eggplant.listener.BooleanStateListener;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.HistoryPresenter;
import com.garvotec.eggplant.util.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

public class HistoryFragment extends BaseFragment<HistoryPresenter> implements WorkListContract.WorkListView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    HistoryAdapter adapter;

    private BooleanStateListener editListener;

    /**
     * Flips the row's checkbox, copies the new state into the entity, then counts checked entities
     * across the whole list. With 3 rows, 0 checked gives NO_CHOOSE, 3 gives ALL_CHOOSE, and 1 or
     * 2 gives CHOOSE. The host must be a MainActivity for the cast to hold.
     */
    private void toggleChecked(View v, int position) {
        CheckBox checkBox = v.findViewById(R.id.radio);
        checkBox.setChecked(!checkBox.isChecked());

        List<WorkEntity> data = adapter.getData();
        data.get(position).setChecked(checkBox.isChecked());
        int max = data.size() - 1, min = 0, sum = 0;
        for (int i = min; i <= max; i++) {
            sum += (data.get(i).isChecked() ? 1 : 0);
        }

        MainActivity.EditStatus status;
        if (sum == 0) {
            status = MainActivity.EditStatus.NO_CHOOSE;
        } else if (sum == max - min + 1) {
            status = MainActivity.EditStatus.ALL_CHOOSE;
        } else {
            status = MainActivity.EditStatus.CHOOSE;
        }
        ((MainActivity)getActivity()).setEditStatus(status);
    }

    public void setEditListener(BooleanStateListener editListener) {
        this.editListener = editListener;
    }

    public void selectAll() {
        if (adapter != null && adapter.editMode) {
            List<WorkEntity> entities = adapter.getData();
            for (WorkEntity entity : entities) {
                entity.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_history;
    }

    public void deselectAll() {
        if (adapter != null && adapter.editMode) {
            List<WorkEntity> entities = adapter.getData();
            for (WorkEntity entity : entities) {
                entity.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void deleteChecked(){
        if (adapter != null && adapter.editMode){
            List<WorkEntity> entities = adapter.getData();
            // Removal goes through the iterator, since removing from the list inside a for-each
            // loop would throw ConcurrentModificationException. Each checked row is also deleted
            // from storage, one at a time.
            for (Iterator<WorkEntity> iterator = entities.iterator(); iterator.hasNext();){
                WorkEntity entity = iterator.next();
                if (entity.isChecked()){
                    SQLHelper.getInstance().deleteHistory(entity);
                    iterator.remove();
                }
            }
            // Tells the parent to leave edit mode and, when no rows are left, to disable editing
            // altogether.
            if (editListener != null){
                editListener.onVisibleChanged(false);
                if (adapter.getData().size() == 0){
                    editListener.onEnabledChanged(false);
                }
            }
            // editMode is still true here, so this call runs: it clears remaining checks, redraws
            // the list so removed rows disappear, and informs the host.
            exitEditMode();
        }
    }

    @Override
    public void showWorks(List<WorkEntity> workEntities) {
        adapter.setNewData(workEntities);
    }

    public void exitEditMode() {
        if (adapter != null && adapter.editMode){
            adapter.editMode = false;
            List<WorkEntity> entities = adapter.getData();
            for (WorkEntity entity : entities) {
                entity.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            ((MainActivity)getActivity()).onExitEditMode();
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter();
        adapter.bindToRecyclerView(mRecycler);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_history, 0);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (HistoryFragment.this.adapter.editMode){
                    toggleChecked(view, position);
                }else {
                    // A null item is ignored instead of opening the reader.
                    WorkEntity entity = HistoryFragment.this.adapter.getItem(position);
                    if (entity == null)
                        return;
                    ComicReadActivity.start(getActivity(), entity.getId(), entity.getChapter_id());
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (HistoryFragment.this.adapter.editMode){
                    exitEditMode();
                }else {
                    // Entering edit mode checks the long-pressed row at once, so the selection
                    // starts from it.
                    enterEditMode();
                    toggleChecked(view, position);
                }
                // Reports the mode after the switch, so the parent shows cancel while editing and
                // edit otherwise.
                if (editListener != null)
                    editListener.onVisibleChanged(HistoryFragment.this.adapter.editMode);
                // Returning true consumes the long press, so no click is delivered for it as well.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while this page is visible; a null presenter means it is not ready, and the
        // load is skipped.
        if (getUserVisibleHint()) {
            if(presenter == null)return;
            presenter.loadWorks();
        }
    }

    public void enterEditMode() {
        if (adapter != null && !adapter.editMode) {
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
            ((MainActivity)getActivity()).onEnterEditMode();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs onResume, so the history reloads each time its tab is shown, not
        // only on a lifecycle resume.
        if (isVisibleToUser) {
            onResume();
        }
    }
}
