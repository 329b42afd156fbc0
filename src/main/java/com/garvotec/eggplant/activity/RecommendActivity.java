/*
 * Shows a list screen for either a C.Recommend category or a plain int type with a caller-given
 * title, hosting a RecommendFragment in R.id.container. The two start overloads put one of these
 * into the intent, and onIntentHandle copies the extras into fields. updateTitle takes the title
 * from the enum, or from the title string when no enum was sent, and onCreate adds the fragment
 * that matches. The three fields are written to and read from the saved state through
 * RecommendActivityAutoSaveState.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.config.C;
import com.garvotec.eggplant.fragment.RecommendFragment;
import com.stub.StubApp;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

public class RecommendActivity extends BaseActivity {
	@BindView(R.id.tvTitle)
	TextView mTvTitle;
	@AutoRestore
	C.Recommend recommend;
	@AutoRestore
	int type;
	@AutoRestore
	String title;
	static {
		StubApp.interface11(5045);
	}

	private static boolean isFirstRun = true;
	private void updateTitle() {
		// A null recommend means the type/title overload was used, so the caller's text becomes
		// the title.
		if (recommend == null) {
			mTvTitle.setText(title);
			return;
		}
		// Any enum constant without a case leaves the title text unchanged.
		switch (recommend) {
			case HOT:mTvTitle.setText(R.string.hot_work);break;
			case NEW:mTvTitle.setText(R.string.new_work);break;
			case MAIN: mTvTitle.setText(R.string.week_main_recommend);break;
			case OPTIMAL: mTvTitle.setText(R.string.recommend_optimal);break;
			case FINE: mTvTitle.setText(R.string.recommend_fine);break;
			case FREE: mTvTitle.setText(R.string.free);break;
		}
	}

	/**
	 * This overload sends no "recommend" extra, so onIntentHandle reads null for it and the screen
	 * is driven by type.
	 */
	public static void start(Context context, int type, String title) {
		Intent intent = new Intent(context, RecommendActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void start(Context context, C.Recommend recommend) {
		Intent intent = new Intent(context, RecommendActivity.class);
		// The enum goes in as a Serializable extra and is read back with getSerializableExtra.
		intent.putExtra("recommend", recommend);
		context.startActivity(intent);
	}

	/**
	 * Shows the list of the enum, or of the plain type (a home section); a re-created activity keeps
	 * the fragment the framework restores.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the fields come back from the bundle and no fragment is added; adding one
		// would place a second fragment over the restored one.
		if (savedInstanceState != null) {
			RecommendActivityAutoSaveState.restore(this, savedInstanceState);
			return;
		}
		// When both values are present, recommend wins over type.
		getSupportFragmentManager().beginTransaction().add(R.id.container, recommend != null
				? RecommendFragment.newInstanceByRecommend(recommend) : RecommendFragment.newInstanceByType(type)).commit();
	}

	@Override
	public void onIntentHandle(@NonNull Intent intent) {
		recommend = (C.Recommend) intent.getSerializableExtra("recommend");
		// A missing type reads as 0 and a missing title reads as null.
		type = intent.getIntExtra("type", 0);
		title = intent.getStringExtra("title");
	}

	@Override
	public void onInitCircle() {
		super.onInitCircle();
		updateTitle();
	}

	@Override
	public int layoutId() {
		return R.layout.activity_recommend;
	}

	public void onClickRecommendBack(View view) {
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		RecommendActivityAutoSaveState.save(this, bundle);
		super.onSaveInstanceState(bundle);
	}

}
