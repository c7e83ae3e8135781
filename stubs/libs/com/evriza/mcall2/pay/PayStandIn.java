// Stand-in for the payment service (no payment SDK is in the app): it takes no money and answers every purchase
// unpaid.
package com.evriza.mcall2.pay;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

public class PayStandIn {

    public interface Callback {
        void onResult(boolean paid);
    }

    /** Answers on the main thread, as a closed payment sheet would: not paid. */
    public static void pay(String title, double money, Callback callback) {
        Logger.d("pay stand-in: " + title + " " + money + " -> unpaid");
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
    }
}
