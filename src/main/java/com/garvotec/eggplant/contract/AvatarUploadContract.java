/*
 * Declares the contract for uploading an avatar or an image file. The presenter takes a File. The
 * model uploads it through catUploadAvatar or catUploadPath, and both answer with a
 * Result<String>. catUploadUrl sends a String url and gets an untyped Result. The view shows a
 * UserEntity or an upload error message.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.model.net.NetRequestListener;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.io.File;

public interface AvatarUploadContract {
    interface AvatarUploadPresenter extends XContract.Presenter {
        void uploadAvatar(File file);
        void uploadImage(File file);

        void showStoredUser();
    }

    interface AvatarUploadModel extends XContract.Model {
        void catUploadPath(File file, int type, CompositeDisposable disposable, NetRequestListener<Result<String>> listener);
        void catUploadAvatar(File file, CompositeDisposable disposable, NetRequestListener<Result<String>> listener);
        void catUploadUrl(String url, CompositeDisposable disposable, NetRequestListener<Result> listener);
    }

    interface AvatarUploadView extends XContract.View {
        void showUser(UserEntity entity);
        void onUploadError(String msg);
    }
}
