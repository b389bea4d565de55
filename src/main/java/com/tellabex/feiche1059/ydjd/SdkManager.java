/*
 * Passes GameInterface's music switch straight through as a static boolean.
 */
package com.tellabex.feiche1059.ydjd;

import cn.cmgame.billing.api.GameInterface;

public class SdkManager
{
    public static boolean GetMusicEnabled()
    {
        return GameInterface.isMusicEnabled();
    }
}
