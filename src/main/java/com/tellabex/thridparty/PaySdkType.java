/*
 * Billing SDK kinds; Fee.pay sends the ordinal, so GAME_BASE is 0.
 */
package com.tellabex.thridparty;

public enum PaySdkType
{
    GAME_BASE
}
