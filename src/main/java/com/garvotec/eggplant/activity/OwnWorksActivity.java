/*
 * Lists the user's works in a vertical list. Setup shows a wait indicator, binds an empty adapter
 * and gives it an empty-state image. The presenter later calls showWorks, which replaces the
 * adapter's contents with the delivered list. The back handler only closes the screen.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.OwnWorkAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.WorksContract;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.garvotec.eggplant.presenter.OwnWorksPresenter;
import com.garvotec.eggplant.util.LayoutHelper;

import java.util.List;

public class OwnWorksActivity extends BaseActivity<OwnWorksPresenter> implements WorksContract.View {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private OwnWorkAdapter workAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, OwnWorksActivity.class);
        context.startActivity(intent);
    }

    /**
     * workAdapter is assigned only in onInitCircle, so this callback depends on setup having run
     * first.
     */
    @Override
    public void showWorks(List<WorkEntity> workEntities) {
        workAdapter.setNewData(workEntities);
    }

    public int layoutId() {
        return R.layout.activity_own_works;
    }

    public void onClickOwnWorksBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The wait indicator is shown before the list is built, while the works are still to be
        // delivered.
        WaitHelper.show3(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        workAdapter = new OwnWorkAdapter();
        workAdapter.bindToRecyclerView(mRecycler);
        // The empty-state image shows when the adapter holds no items; the last argument is passed
        // as 0.
        LayoutHelper.setEmptyView(workAdapter, R.mipmap.empty_no_attention, 0);
    }
}
