// Stand-in for the Hyphenate chat SDK's EMCallBack: the result of a login.
package com.hyphenate;

/**
 * No onProgress, unlike Hyphenate's EMCallBack.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
