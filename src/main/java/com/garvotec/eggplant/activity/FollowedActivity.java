package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.adapter.TabPagerAdapter;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BaseFragment;
import com.garvotec.eggplant.base.FollowedTopicFragment;
import com.garvotec.eggplant.fragment.FollowedFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * What the user follows: comics and topics, one tab each.
 */
public class FollowedActivity extends BaseActivity {

    /**
     * The lists are the signed-in user's own, so the user id is not needed to load them.
     */
    public static void start(Context context, long userId) {
        // The userId argument is never put in the intent.
        context.startActivity(new Intent(context, FollowedActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_followed;
    }

    /**
     * Click handler bound from the layout, so it must stay public and take a View.
     */
    public void onClickFollowedBack(View view) {
        finish();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ViewPager pager = findViewById(R.id.viewPager);
        // Fragment order must match the titles: index 0 comics, 1 topics.
        BaseFragment[] fragments = {new FollowedFragment(), new FollowedTopicFragment()};
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"漫画", "话题"}));
        ((SmartTabLayout) findViewById(R.id.tab)).setViewPager(pager);
    }
}
