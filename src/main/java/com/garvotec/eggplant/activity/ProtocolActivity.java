/*
 * Shows a fixed layout and loads no data. start opens it from any context, and the back handler
 * closes it.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    public int layoutId() {
        return R.layout.activity_protocol;
    }

    public void onClickProtocolBack(View view) {
        finish();
    }
}
