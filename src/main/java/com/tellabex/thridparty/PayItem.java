/*
 * Mutable catalogue entry whose fields are public, unvalidated and read directly.
 */
package com.tellabex.thridparty;

public class PayItem
{
    public String name;
    public String desc;
    public String payId;
    public int priceRmb;
    public int priceGold;
    public int giveGold;
    public int buyNum;
}
