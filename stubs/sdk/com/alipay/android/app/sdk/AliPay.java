/*
 * Stand-in for the old Alipay Android SDK's AliPay class (a vendor jar, not on Maven Central): only
 * the members the app calls. It is a billing service stand-in that moves no money: pay() always
 * answers that the order was not paid (resultStatus 6001, an empty result). Only a test's own call to
 * setPaidForTest(true) makes it answer paid (resultStatus 9000, the order info with success="true");
 * no app code and no setting calls it.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static volatile boolean paidForTest;

    public AliPay(Activity activity, Handler handler) {
    }

    /** Blocks like the real call (the app runs it on its own thread) and returns the result string. */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={};result={}";
    }

    /** For tests only: makes later pay() calls answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
