/*
 * Sells in-game items through the cn.cmgame GameInterface billing API and reports each outcome
 * back to the Fee base class and to a PayResult handler. The constructor fills two maps keyed by
 * the same item type strings: one holds the PayItem catalog and the other holds the drawable ids
 * for its purchase popups. doPay saves the handler and order id in static fields, uses mIsPaying
 * to allow one billing at a time, can pause the game, and calls GameInterface.doBilling. The
 * billing callback clears the flag, resumes the game, maps the result code and notifies both the
 * base class and the handler. onPaySuccess and onPayFailure read the static payHandler and
 * chargeId, so a doPay call must come before them.
 */
package com.tellabex.thridparty;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.tellabex.feiche1059.ydjd.R;
import com.tellabex.feiche1059.ydjd.SdkManager;
import com.tellabex.util.Handler3D;

import java.util.HashMap;
import java.util.Map;

public class Fee_GameBase extends Fee
{
    /**
     * Counts in units of ten thousand coins: Gold4Yuan gets giveGold 3000 * 10000 = 30,000,000,
     * and its desc reads 3000万金币.
     */
    public static final int MAX_MONEY_4Y = 3000;
    
    /**
     * doPay sets this to true when billing starts, and the callbacks and onPaySuccess/onPayFailure
     * clear it; while it is true, doPay only overwrites payHandler and chargeId and starts no
     * billing.
     */
    private boolean mIsPaying = false;
    /**
     * Uses the same keys as mItemImageIds; getPayItem returns null for a type that initPayItem did
     * not register.
     */
    private Map<String, PayItem> payItems = new HashMap<String, PayItem>();
    private Map<String, Integer> mItemImageIds = new HashMap<String, Integer>();
    
    /**
     * doPay assigns these on every call, before the mIsPaying check, so they always hold the most
     * recent handler and order id.
     */
    public static PayResult payHandler;
    public static String chargeId;
    
    public Fee_GameBase(Activity context)
    {
        super(context);
        this.mContext = context;
        initPayItem();
    }
    
    @Override
    public int GetMusicEnabled()
    {
        // Turns the SdkManager flag into the int the base class expects: 1 when music is on and 0
        // when it is off.
        return SdkManager.GetMusicEnabled()? 1: 0;
    }
    
    @Override
    protected void onActivityChanged(Activity activity)
    {
    }
    
    @Override
    public PaySdkType getType()
    {
        return PaySdkType.GAME_BASE;
    }
    
    /**
     * initPayItem reads this by position, and its 18 entries match indexes 0 to 17. Instance field
     * initializers run before the constructor body, so the array is filled when the constructor
     * calls initPayItem.
     */
    private Integer[] mImageIds =
    {
        R.drawable.buy_pop_lxfd, R.drawable.buy_pop_pllb, R.drawable.buy_pop_fcdc,
        R.drawable.buy_pop_money, R.drawable.buy_pop_money4,
        R.drawable.buy_pop_money4, R.drawable.buy_pop_money4,
        R.drawable.buy_pop_money4, R.drawable.buy_pop_money4,
        R.drawable.buy_pop_money4, R.drawable.buy_pop_money4,
        R.drawable.buy_pop_map,
        R.drawable.buy_pop_ykqyd, R.drawable.buy_pop_xgy, R.drawable.buy_pop_qsq,
        R.drawable.buy_pop_sjsd, R.drawable.buy_pop_hjsd,R.drawable.buy_pop_money4
    };
    
    /**
     * Items set only the fields they use and leave the rest at PayItem's defaults. Several items
     * share payId "005" (the cars, the enhancements and Gold4Yuan), so only the map key identifies
     * an item.
     */
    private void initPayItem()
    {
        PayItem Missile = new PayItem();
        Missile.name = "Missile";
        Missile.priceGold = 600000;
        Missile.priceRmb = 300;
        Missile.buyNum = 25;
        Missile.payId = "001";
        Missile.desc = "流星飞弹，追踪索敌！";
        payItems.put("Missile", Missile);
        mItemImageIds.put("Missile", mImageIds[0]);
        
        PayItem Mine = new PayItem();
        Mine.name = "Mine";
        Mine.priceGold = 600000;
        Mine.priceRmb = 200;
        Mine.buyNum = 20;
        Mine.payId = "002";
        Mine.desc = "霹雳暴雷，阻敌利器！";
        payItems.put("Mine", Mine);
        mItemImageIds.put("Mine", mImageIds[1]);
        
        PayItem SpeedUp = new PayItem();
        SpeedUp.name = "SpeedUp";
        SpeedUp.priceGold = 600000;
        SpeedUp.priceRmb = 200;
        SpeedUp.buyNum = 30;
        SpeedUp.payId = "003";
        SpeedUp.desc = "风驰电掣，雷霆极速！";
        payItems.put("SpeedUp", SpeedUp);
        mItemImageIds.put("SpeedUp", mImageIds[2]);
        
        PayItem Gold = new PayItem();
        Gold.name = "Gold";
        Gold.priceRmb = 600;
        Gold.giveGold = 6000000;
        Gold.payId = "004";
        Gold.desc = "600万金币";
        payItems.put("Gold", Gold);
        mItemImageIds.put("Gold", mImageIds[3]);
        
        PayItem Car_2 = new PayItem();
        Car_2.name = "Car_2";
        Car_2.priceRmb = 400;
        Car_2.priceGold = 3000000;
        Car_2.payId = "005";
        Car_2.desc = "兰博基尼";
        payItems.put("Car_2", Car_2);
        mItemImageIds.put("Car_2", mImageIds[4]);
        
        PayItem Car_3 = new PayItem();
        Car_3.name = "Car_3";
        Car_3.priceRmb = 400;
        Car_3.priceGold = 3000000;
        Car_3.payId = "005";
        Car_3.desc = "奥迪";
        payItems.put("Car_3", Car_3);
        mItemImageIds.put("Car_3", mImageIds[5]);
        
        PayItem Car_4 = new PayItem();
        Car_4.name = "Car_4";
        Car_4.priceRmb = 400;
        Car_4.priceGold = 3000000;
        Car_4.payId = "005";
        Car_4.desc = "布加迪威龙";
        payItems.put("Car_4", Car_4);
        mItemImageIds.put("Car_4", mImageIds[6]);
        
        
        PayItem EnchanceCar_1 = new PayItem();
        EnchanceCar_1.name = "EnchanceCar_1";
        EnchanceCar_1.priceRmb = 400;
        EnchanceCar_1.payId = "005";
        EnchanceCar_1.desc = "强化保时捷";
        payItems.put("EnchanceCar_1", EnchanceCar_1);
        mItemImageIds.put("EnchanceCar_1", mImageIds[7]);
        
        PayItem EnchanceCar_2 = new PayItem();
        EnchanceCar_2.name = "EnchanceCar_2";
        EnchanceCar_2.priceRmb = 400;
        EnchanceCar_2.payId = "005";
        EnchanceCar_2.desc = "强化兰博基尼";
        payItems.put("EnchanceCar_2", EnchanceCar_2);
        mItemImageIds.put("EnchanceCar_2", mImageIds[8]);
        
        PayItem EnchanceCar_3 = new PayItem();
        EnchanceCar_3.name = "EnchanceCar_3";
        EnchanceCar_3.priceRmb = 400;
        EnchanceCar_3.payId = "005";
        EnchanceCar_3.desc = "强化奥迪";
        payItems.put("EnchanceCar_3", EnchanceCar_3);
        mItemImageIds.put("EnchanceCar_3", mImageIds[9]);
        
        PayItem EnchanceCar_4 = new PayItem();
        EnchanceCar_4.name = "EnchanceCar_4";
        EnchanceCar_4.priceRmb = 400;
        EnchanceCar_4.payId = "005";
        EnchanceCar_4.desc = "强化布加迪威龙";
        payItems.put("EnchanceCar_4", EnchanceCar_4);
        mItemImageIds.put("EnchanceCar_4", mImageIds[10]);
        
        PayItem Map = new PayItem();
        Map.name = "Map";
        Map.priceRmb = 600;
        Map.payId = "006";
        Map.desc = "开启全部赛道";
        payItems.put("Map", Map);
        mItemImageIds.put("Map", mImageIds[11]);
        
        PayItem AddSpeed = new PayItem();
        AddSpeed.name = "AddSpeed";
        AddSpeed.priceRmb = 200;
        AddSpeed.payId = "007";
        AddSpeed.desc = "氮气加速道具";
        payItems.put("AddSpeed", AddSpeed);
        mItemImageIds.put("AddSpeed", mImageIds[12]);
        
        PayItem AddTime = new PayItem();
        AddTime.name = "AddTime";
        AddTime.payId = "008";
        AddTime.buyNum = 1;
        AddTime.priceRmb = 200;
        AddTime.desc = "加时道具";
        payItems.put("AddTime", AddTime);
        mItemImageIds.put("AddTime", mImageIds[13]);
        
        PayItem DoublePrize = new PayItem();
        DoublePrize.name = "DoublePrize";
        DoublePrize.payId = "009";
        DoublePrize.buyNum = 1;
        DoublePrize.priceRmb = 200;
        DoublePrize.desc = "金币翻倍道";
        payItems.put("DoublePrize", DoublePrize);
        mItemImageIds.put("DoublePrize", mImageIds[14]);
        
        PayItem AutoEatGold = new PayItem();
        AutoEatGold.name = "AutoEatGold";
        AutoEatGold.payId = "010";
        AutoEatGold.buyNum = 1;
        AutoEatGold.priceRmb = 200;
        AutoEatGold.desc = "吸金道具";
        payItems.put("AutoEatGold", AutoEatGold);
        mItemImageIds.put("AutoEatGold", mImageIds[15]);
        
        PayItem GoldRaceTicket = new PayItem();
        GoldRaceTicket.name = "GoldRaceTicket";
        GoldRaceTicket.payId = "011";
        GoldRaceTicket.buyNum = 1;
        GoldRaceTicket.priceRmb = 200;
        GoldRaceTicket.desc = "黄金赛道门票";
        payItems.put("GoldRaceTicket", GoldRaceTicket);
        mItemImageIds.put("GoldRaceTicket", mImageIds[16]);
        
        PayItem Gold4Yuan = new PayItem();
        Gold4Yuan.name = "Gold4Yuan";
        Gold4Yuan.priceRmb = 1500;
        Gold4Yuan.giveGold = MAX_MONEY_4Y * 10000;
        Gold4Yuan.payId = "005";
        Gold4Yuan.desc = MAX_MONEY_4Y + "万金币";
        payItems.put("Gold4Yuan", Gold4Yuan);
        mItemImageIds.put("Gold4Yuan", mImageIds[17]);
    }
    
    @Override
    public PayItem getPayItem(String type)
    {
        return payItems.get(type);
    }
    
    @Override
    public int getItemImageIds(String type)
    {
        // The type must be a key registered in initPayItem. Otherwise get returns null, and
        // unboxing that null to int throws NullPointerException.
        return mItemImageIds.get(type);
    }
    
    /**
     * Maps the raw GameInterface code to a PayResult.Result: 1 gives SUCCESS, 2 gives FAILED, 3
     * gives CANCEL, and any other code (for example 0) gives FAILED.
     */
    private PayResult.Result convertPayResult(int src)
    {
        PayResult.Result result;
        switch (src)
        {
            case 1:
            {
                result = PayResult.Result.SUCCESS;
                break;
            }
            case 2:
            {
                result = PayResult.Result.FAILED;
                break;
            }
            case 3:
            {
                result = PayResult.Result.CANCEL;
                break;
            }
            default:
            {
                result = PayResult.Result.FAILED;
            }
        }
        return result;
    }
    
    /**
     * Code 1 goes to onPaySuccess. Every other code goes to onPayFailure, and codes other than 2
     * (3 included) are shown with the cancel text.
     */
    final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback()
    {
        public void onResult(int resultCode, String billingIndex, Object obj) 
        {
            String result;
            switch (resultCode)
            {
                case 1:
                    result = "购买道具：[" + billingIndex + "] 成功！";
                    onPaySuccess();
                    break;
                case 2:
                    result = "购买道具：[" + billingIndex + "] 失败！";
                    onPayFailure();
                    break;
                default:
                    result = "购买道具：[" + billingIndex + "] 取消！";
                    onPayFailure();
                    break;
            }
            // Shows the toast after the success or failure hooks have run, with billingIndex
            // inside the message.
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
        }
    };
    
    @Override
    public void onPaySuccess()
    {
        // Clears the busy flag and resumes the game before it notifies anyone, so a handler that
        // starts a new doPay gets past the guard.
        mIsPaying = false;
        Handler3D.resumeGame();
        // Reports chargeId with an empty name and a price of 1 to the base class, then calls
        // payHandler. A null payHandler here (no doPay yet) would throw.
        onPaySuccess(chargeId, "", 1);
        payHandler.paySuccess();
        // Records the result using the order id as both order and result string, with an amount of
        // 0.0.
        onPay(PayResult.Result.SUCCESS.toString(), chargeId, "", chargeId, PaySdkType.GAME_BASE.ordinal(), 0.0);
    }
    
    @Override
    public void onPayFailure()
    {
        mIsPaying = false;
        // Reports failure code 2 through payHandler. Unlike onPaySuccess, it does not call
        // Handler3D.resumeGame.
        payHandler.payFail(mContext, 2);
    }
    
    @Override
    protected void doPay(final String orderId, final String name, final int payType, final int price,
        String payId, String desc, boolean needPause, final PayResult handler)
    {
        payHandler = handler;
        chargeId = orderId;
        // A call made while a billing is in progress starts nothing and gives no direct callback
        // for its own orderId.
        if (!mIsPaying)
        {
            mIsPaying = true;
            System.out.println("doPay -------- needPause = " + needPause);
            // Pauses the game only when the caller asks for it. The callback below still calls
            // resumeGame in every case.
            if (needPause)
            {
                Handler3D.pauseGameWithoutMenu();
            }
            
            GameInterface.doBilling(mContext, true, true, payId, null, new GameInterface.IPayCallback()
            {
                public void onResult(int resultCode, String payId, Object obj) 
                {
                    // Clears the flag first so that a doPay started from within the handler's
                    // callbacks is not rejected.
                    mIsPaying = false;
                    Handler3D.resumeGame();
                    PayResult.PayResultInfo result = new PayResult.PayResultInfo();
                    result.result = convertPayResult(resultCode);
                    // Keeps the raw code as a string, for example "3" for a cancel, and it is
                    // passed to onPay next to the mapped result.
                    result.orginResult = resultCode + "";
                    if(result.result == PayResult.Result.SUCCESS)
                    {
                        onPaySuccess(orderId,name,price);
                        handler.paySuccess();
                    }
                    else if(result.result == PayResult.Result.FAILED)
                    {
                        // Failures report code 2 to both the base class and the handler. Cancels
                        // below report code 4.
                        onPayFail(2,orderId,name,price);
                        handler.payFail(mContext, 2);
                    }
                    else if(result.result == PayResult.Result.CANCEL)
                    {
                        onPayFail(4,orderId,name,price);
                        handler.payFail(mContext, 4);
                    }
                    else
                    {
                        onPayFail(2,orderId,name,price);
                        handler.payFail(mContext, 2);                           
                    }
                    
                    // Runs after the handler for every outcome. price / 100 is integer division
                    // before the value is widened to double, so 250 gives 2.0 and 600 gives 6.0.
                    onPay(result.result.toString(),orderId,name,result.orginResult,PaySdkType.GAME_BASE.ordinal(),price / 100);
                }
            });
        }
    }

	@Override
	protected void doDestroy(Context context) {
	}
}
