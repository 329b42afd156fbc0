/*
 * Asks for agreement to the service and privacy terms in a modal dialog, remembering the answer
 * through SPUtil under the key argreeService. show returns at once if isAgreed already finds that
 * value true. Otherwise the dialog offers links to the terms pages and an agree button. That
 * button stores true, calls the optional callback with null, and then closes the dialog.
 */
package com.garvotec.eggplant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.callback.ResultCallback;
import com.garvotec.eggplant.activity.HtmlActivity;
import com.garvotec.eggplant.activity.ProtocolActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.util.SPUtil;

public class PrivacyDialogHelper {

    public static void show(final Context context){
        show(context,null);
    }

    public static void show(final Context context, final ResultCallback<Object> callback){
        if(isAgreed()){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        // Not cancelable, so neither back nor a touch outside closes it; only the agree button
        // does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_protocol);
        TextView tvService = dialog.findViewById(R.id.tvService);
        TextView tvPrivacy = dialog.findViewById(R.id.tvPrivacy);
        TextView tvLook = dialog.findViewById(R.id.tvLook);
        TextView tvAgree = dialog.findViewById(R.id.tvAgree);
        tvService.setOnClickListener(v -> ProtocolActivity.start(context));
        tvPrivacy.setOnClickListener(v -> HtmlActivity.start(context,"file:///android_asset/page/privacy.html"));
        tvLook.setOnClickListener(v -> HtmlActivity.start(context,"file:///android_asset/page/service.html"));
        tvAgree.setOnClickListener(v -> {
            // The key is spelled as isAgreed reads it; the two must stay identical.
            SPUtil.put(context,"argreeService",true);
            if(callback!=null){
                callback.onResult(null);
            }
            dialog.dismiss();
        });

        dialog.show();
    }
    public static boolean isAgreed() {
        // Defaults to false when nothing is stored yet, so the dialog shows on first use.
        return (Boolean) SPUtil.get(App.getInstance(),"argreeService",false);
    }
}
