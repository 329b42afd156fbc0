/*
 * Adapts stream callbacks to NetRequestListener. createSimpleObserver makes an unbounded Reactive
 * Streams Subscriber that forwards each item to success and each error's message to error.
 * createResultObserver tracks its Disposable, dismisses the wait dialog, toasts the result
 * message, and routes on the result code. Transport errors are turned into localized strings taken
 * from the current activity. createDefaultResultObserver is the same observer with messages hidden
 * on a 200 result.
 */
package com.garvotec.eggplant.common;

import android.app.Activity;
import android.text.TextUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.config.AppChanel;
import com.garvotec.eggplant.exception.NetworkException;
import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.model.entity.Result;
import com.garvotec.eggplant.model.net.NetRequestListener;
import com.garvotec.eggplant.util.BooActivityManager;
import com.garvotec.eggplant.util.LogUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.view_holder.CheckDetailViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ModelHelper {

    /**
     * 回调简单对象Subscriber
     */
    public static <T> Subscriber<T> createSimpleObserver(final NetRequestListener<T> listener) {
        return new Subscriber<T>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Long.MAX_VALUE asks for all items at once, so no backpressure is applied.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(T t) {
                listener.success(t);
            }

            @Override
            public void onError(Throwable t) {
                listener.error(t.getMessage());
            }

            @Override
            public void onComplete() {

            }

        };
    }

    /**
     * 回调数据对象Observer
     */
    public static <T extends Result> Observer<T> createDefaultResultObserver(CompositeDisposable compositeDisposable, final NetRequestListener<T> listener){
        // Passing true means a non-empty message on a 200 result is not toasted.
        return createResultObserver(compositeDisposable, listener, true);
    }

    /**
     * 回调数据对象Observer
     * @param compositeDisposable 用此对象来做统一管理Observer
     * @param listener 项目请求成功或者失败的事件回调
     * @param isSuccessHiddenMsg 若请求成功，又提示语，是否需要隐藏。true: 请求成功时提示语将会隐藏
     *                           false: 无论请求成功还是失败，都会显示提示语
     */
    public static <T extends Result> Observer<T> createResultObserver(CompositeDisposable compositeDisposable, final NetRequestListener<T> listener, boolean isSuccessHiddenMsg) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // With a null composite the subscription is simply not tracked.
                if (compositeDisposable != null) compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(T t) {
                // The dialog is dismissed first, so it also closes on the null and 401 early
                // returns.
                WaitHelper.dismiss2();
                if (t == null) {
                    LogUtil.print("result value == null");
                    return;
                }
                if (!TextUtils.isEmpty(t.getMsg())) {
                    // With isSuccessHiddenMsg true, a non-empty message is toasted unless the code
                    // is 200; for example, code 402 or 203 still shows it. With false, every
                    // non-empty message is toasted.
                    if (!isSuccessHiddenMsg || 200 != t.getCode())
                        ToastUtil.getInstance().showMessage(t.getMsg());
                }
                // For any other value, a 401 falls through to listener.error like any other
                // unknown code.
                if ("1".equals(AppChanel.EGGPLANT.getValue())){
                    // On this channel a 401 asks to log in again and neither success nor error is called.
                    if (t.getCode() == 401) {
                        Activity activity=BooActivityManager.getInstance().currentActivity();

                        // Without a current activity no prompt appears, but the result is still
                        // swallowed.
                        if (activity!=null) {
                            LoginActivity.promptReloginIfNeeded(activity);
                        }
                        return;
                    }
                }
                // 402 is passed to success like 200; 203 (already signed today) also stores today
                // as signed before success.
                if (200 == t.getCode() || 402 == t.getCode()) {
                    listener.success(t);
                }
                else if(203 == t.getCode()){
                    CheckDetailViewHolder.Companion.saveSignToday();
                    listener.success(t);
                }else {
                    // Every other code goes to error with the server message, which may be empty.
                    listener.error(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                WaitHelper.dismiss2();
                Activity activity = BooActivityManager.getInstance().currentActivity();
                // Without a current activity the error is neither logged nor delivered, because
                // the messages come from that activity's resources.
                if (activity == null) return;
                LogUtil.log("network->" + e.getMessage());
                // The type checks come before the message checks; for example, a ConnectException
                // maps to error_network and a SocketTimeoutException to request_timeout.
                if (e instanceof SocketTimeoutException) {
                    listener.error(activity.getString(R.string.request_timeout));
                } else if (e instanceof NetworkException || e instanceof ConnectException) {
                    listener.error(activity.getString(R.string.error_network));
                } else if ("timeout".equals(e.getMessage()) || "SSL time out".equals(e.getMessage())) {
                    // These messages are timeouts too.
                    listener.error(activity.getString(R.string.request_timeout));
                } else {
                    if (e instanceof HttpException) {
                        ((HttpException) e).code();
                    }
                    // Every remaining error, including an HttpException, is reported as a network
                    // error.
                    listener.error(activity.getString(R.string.error_network));
                }
            }
        };
    }
}
