/*
 * Replaces the billing call in Robolectric tests so no request is answered by itself; each call's
 * callback and a running count sit in static fields for the test to read and answer.
 */
package com.tellabex.thridparty;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only billing: holds each request's callback until the test answers it. */
@Implements(GameInterface.class)
public class ShadowGameInterface {

    /**
     * Holds only the latest callback, so a second request before the test answers replaces the
     * first.
     */
    static GameInterface.IPayCallback unanswered;
    /**
     * Counts every doBilling call.
     */
    static int requests;

    @Implementation
    protected static void doBilling(Context context, boolean isUseSms, boolean isRepeated,
            String billingIndex, String cpParam, GameInterface.IPayCallback callback) {
        unanswered = callback;
        requests++;
    }
}
