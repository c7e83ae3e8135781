/*
 * Reports reply problems to the user for RxJava calls that emit BaseResponse objects. onNext only
 * toasts the server's Chinese message when a reply is refused, and onError toasts a fixed network
 * message. Neither passes data on, so subclasses override them and call super to keep the toasts.
 * The no-argument constructor turns toasts on.
 */
package com.evriza.mcall2.net.observer;

import com.evriza.mcall2.net.response.BaseResponse;
import com.evriza.mcall2.util.ToastUtils;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a reply on the main thread. When showError is set, a refused call shows the server's
 * message and a failed one a network toast.
 */
public class BaseObserver<T> implements Observer<BaseResponse<T>> {
    /**
     * When false, onNext and onError do nothing at all, so background callers pass false to stay
     * silent.
     */
    private final boolean showError;

    public BaseObserver() {
        this(true);
    }

    public BaseObserver(boolean showError) {
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // All three must hold. An accepted reply, or a refused one with a null or empty message,
        // shows nothing.
        if (showError && !response.isReturnStatus() && !TextUtils.isEmpty(response.getMessageCN())) {
            ToastUtils.showToast(response.getMessageCN());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showError) {
            ToastUtils.showToast("网络连接失败，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
