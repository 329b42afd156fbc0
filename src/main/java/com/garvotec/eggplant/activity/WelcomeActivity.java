/*
 * Full-screen splash that waits 2.5 seconds and then opens the next screen.
 * VersionUtil.isForceUpdate picks GuideActivity when true and the main screen otherwise. The
 * splash then finishes itself.
 */
package com.garvotec.eggplant.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.util.VersionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    private Timer timer;

    @Override
    public int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onBeforeCreateCircle() {
        super.onBeforeCreateCircle();
        // Set in the pre-create hook so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ImageView imgWelcome = findViewById(R.id.imgWelcome);
        timer = new Timer();
        // TimerTask.run executes on the Timer's own background thread, not the UI thread, so the
        // navigation and finish happen there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (VersionUtil.isForceUpdate(WelcomeActivity.this)) {
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                } else {
                    MainActivity.launch(WelcomeActivity.this);
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish();
            }
        }, 2500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left within the delay routes nowhere.
        timer.cancel();
    }
}
