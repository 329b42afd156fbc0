/*
 * Shows the fan list or the follow list of one user, chosen by a UserListContract.Type and a user
 * id passed by start. onIntentHandle reads both extras, and onInitCircle sets the title and adds a
 * UserListFragment into R.id.layoutGroup. Both fields are written to the instance-state bundle
 * through UserListActivityAutoSaveState and copied back from it in onCreate on re-creation.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.fragment.UserListFragment;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class UserListActivity extends BaseActivity {
    private static boolean enabled = true;

    static {
        StubApp.interface11(5122);
    }

    /**
     * The extra keys "type" and "uid" must match those read in onIntentHandle.
     */
    public static void start(Activity activity, UserListContract.Type type, long uid) {
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @AutoRestore
    UserListContract.Type listType;
    @AutoRestore
    long userId;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    public int layoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means re-creation, so the saved type and id are copied back into the
        // fields.
        if (savedInstanceState != null) {
            UserListActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Any type other than FANS, including null, shows the follow title.
        mTvTitle.setText(listType == UserListContract.Type.FANS ? R.string.fans : R.string.follow);
        // After a re-creation the fragment manager has restored the list fragment already.
        if (getSupportFragmentManager().findFragmentById(R.id.layoutGroup) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.layoutGroup, UserListFragment.newInstance(listType, userId)).commit();
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        super.onIntentHandle(intent);
        listType = (UserListContract.Type) intent.getSerializableExtra("type");
        // A missing "uid" gives 0, and a missing "type" leaves listType null.
        userId = intent.getLongExtra("uid", 0);
    }

    public void onClickUserListBack(View v) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Writes listType and userId into the bundle that onCreate reads back on re-creation.
        UserListActivityAutoSaveState.saveState(this, bundle);
        super.onSaveInstanceState(bundle);
    }
}
