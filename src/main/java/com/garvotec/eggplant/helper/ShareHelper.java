/*
 * Fetches a share URL from the server and then opens the app share dialog. A wait dialog covers
 * the request and is dismissed on both success and error.
 */
package com.garvotec.eggplant.helper;

import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.common.ModelHelper;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.Http;
import com.garvotec.eggplant.model.net.NetRequestListenerImp;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import me.shaohui.shareutil.ShareManager;
import me.shaohui.shareutil.share.ShareDialog;

public class ShareHelper {
    public static void share(final BaseActivity activity, final String content){
        WaitHelper.show(activity);
        Observer observer = ModelHelper.createResultObserver(new CompositeDisposable(), new NetRequestListenerImp<Result<String>>() {
            @Override
            public void success(Result<String> result) {
                WaitHelper.dismiss();
                // The URL must go into the ShareManager config before the dialog opens, because
                // the dialog is built from that config together with the given content.
                ShareManager.CONFIG.shareUrl(result.getData());
                new ShareDialog(activity, ShareDialog.Share.APP, content).show();
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                WaitHelper.dismiss();
            }
        }, true);

        Http.getInstance().getShareUrl(observer);
    }
}
