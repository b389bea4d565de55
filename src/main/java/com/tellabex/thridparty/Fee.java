/*
 * Joins a payment request to a billing adapter: subclasses supply the item catalogue, the SDK type
 * and the SDK call itself. pay looks the item up by its key, makes a fresh random UUID order id on
 * every call, and passes the item's fields, the type's ordinal, needPause and the handler to
 * doPay. The protected log methods each write one info line under TAG, and subclasses decide when
 * they run.
 */
package com.tellabex.thridparty;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Base of the billing adapters: starts a payment for an item type and records its outcome.
 */
public abstract class Fee
{
    /**
     * FeeGameBaseTest finds the payment log lines by this tag.
     */
    private static final String TAG = "Fee";
    
    protected Activity mContext;
    
    public Fee(Activity context)
    {
        mContext = context;
    }
    
    public abstract int GetMusicEnabled();
    
    protected abstract void onActivityChanged(Activity activity);
    
    public abstract PaySdkType getType();
    
    public abstract PayItem getPayItem(String type);
    
    public abstract int getItemImageIds(String type);
    
    public abstract void onPaySuccess();
    
    public abstract void onPayFailure();
    
    protected abstract void doPay(String orderId, String name, int payType, int price,
        String payId, String desc, boolean needPause, PayResult handler);
    
    protected abstract void doDestroy(Context context);
    
    /**
     * Pays for the item registered under type, with a new order id for this request.
     */
    public void pay(String type, boolean needPause, PayResult handler)
    {
        // A key missing from the catalogue gives null here (as Rocket does in the tests), and
        // reading item.name then throws NullPointerException.
        PayItem item = getPayItem(type);
        doPay(UUID.randomUUID().toString(), item.name, getType().ordinal(), item.priceRmb,
            item.payId, item.desc, needPause, handler);
    }
    
    protected void onPaySuccess(String orderId, String name, int price)
    {
        Log.i(TAG, "paySuccess orderId=" + orderId + " name=" + name + " price=" + price);
    }
    
    protected void onPayFail(int code, String orderId, String name, int price)
    {
        Log.i(TAG, "payFail code=" + code + " orderId=" + orderId + " name=" + name + " price=" + price);
    }
    
    protected void onPay(String result, String orderId, String name, String orginResult, int sdkType,
        double amount)
    {
        Log.i(TAG, "pay result=" + result + " orderId=" + orderId + " name=" + name + " orginResult="
            + orginResult + " sdkType=" + sdkType + " amount=" + amount);
    }
}
