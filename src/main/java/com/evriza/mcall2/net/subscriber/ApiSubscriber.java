/*
 * Lets callers write one untyped onNext: every reply is cast to ApiResponse and routed to
 * onNext(ApiResponse), which by default keeps BaseObserver's refusal toast.
 */
package com.evriza.mcall2.net.subscriber;

import com.evriza.mcall2.net.observer.BaseObserver;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.response.BaseResponse;

/**
 * The untyped form of BaseObserver: subclasses override onNext(ApiResponse) and cast getData().
 */
public class ApiSubscriber extends BaseObserver<Object> {

    public ApiSubscriber() {
        super();
    }

    public ApiSubscriber(boolean showError) {
        super(showError);
    }

    @Override
    public final void onNext(BaseResponse<Object> response) {
        // The delivered object must be an ApiResponse, or this cast throws ClassCastException.
        // Being final, this method leaves subclasses only the ApiResponse overload to hook.
        onNext((ApiResponse) response);
    }

    public void onNext(ApiResponse response) {
        super.onNext(response);
    }
}
