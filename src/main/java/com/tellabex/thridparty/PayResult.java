/*
 * Handler for the end of a payment: paySuccess with no data, or payFail with a context and a
 * numeric code.
 */
package com.tellabex.thridparty;

import android.content.Context;

public interface PayResult
{
    void paySuccess();
    
    void payFail(Context context, int code);
    
    enum Result
    {
        SUCCESS, FAILED, CANCEL
    }
    
    class PayResultInfo
    {
        public Result result;
        public String orginResult;
    }
}
