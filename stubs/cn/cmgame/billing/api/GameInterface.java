/*
 * Stand-in for the game-billing SDK's GameInterface (a billing service, not rebuilt here).
 * It answers unpaid: every billing request is called back at once as failed (code 2), and
 * nothing here can make it pay.
 */
package cn.cmgame.billing.api;

import android.content.Context;

public class GameInterface {

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void doBilling(Context context, boolean isUseSms, boolean isRepeated,
            String billingIndex, String cpParam, IPayCallback callback) {
        callback.onResult(2, billingIndex, null);
    }

    /** The SDK's sound switch: on. */
    public static boolean isMusicEnabled() {
        return true;
    }
}
