/*
 * Drives Fee_GameBase with billing replaced by ShadowGameInterface, which keeps each request's
 * callback so a test can answer it with a chosen result code. The tests check what the handler
 * hears, the shared AudioPlayer state, the log under tag Fee, the catalogue and the toasts.
 * Outcome turns handler calls into strings for list comparison.
 */
package com.tellabex.thridparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.shjc.f3d.audio.AudioPlayer;
import com.tellabex.feiche1059.ydjd.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * instrumentedPackages is what lets Robolectric shadow the billing class; without it the stub's
 * doBilling would answer with code 2 at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameInterface.class, instrumentedPackages = "cn.cmgame.billing.api")
public class FeeGameBaseTest {

    /** Records what a payment reports to its handler. */
    static class Outcome implements PayResult {
        final List<String> calls = new ArrayList<String>();

        public void paySuccess() {
            calls.add("success");
        }

        public void payFail(Context context, int code) {
            calls.add("fail " + code);
        }
    }

    private Fee fee;

    @Before
    public void createFee() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fee = new Fee_GameBase(activity);
        // The counter is static and outlives a test, so it is zeroed here; unanswered is simply
        // overwritten by the next request.
        ShadowGameInterface.requests = 0;
    }

    @Test
    public void paidPaymentReportsSuccessAndResumesPausedMusic() {
        AudioPlayer.getSingleton().start();
        Outcome outcome = new Outcome();

        // needPause true must stop the music while the request is open.
        fee.pay("Missile", true, outcome);
        assertFalse(AudioPlayer.getSingleton().isPlaying());
        // Answering with code 1 must report success, restart the music this payment paused and log
        // the Missile price as the double 3.0.
        ShadowGameInterface.unanswered.onResult(1, "001", null);

        assertTrue(AudioPlayer.getSingleton().isPlaying());
        assertEquals(List.of("success"), outcome.calls);
        assertTrue(ShadowLog.getLogsForTag("Fee").stream().anyMatch(l -> l.msg.contains("amount=3.0")));
    }

    @Test
    public void cancelledPaymentFailsWithCode4AndResumesNothingItDidNotPause() {
        AudioPlayer.getSingleton().pause();
        Outcome outcome = new Outcome();
        fee.pay("Mine", false, outcome);
        // A cancel (code 3) answered first reaches the handler as fail 4, and music that was
        // already off stays off.
        ShadowGameInterface.unanswered.onResult(3, "002", null);
        assertEquals(List.of("fail 4"), outcome.calls);
        assertFalse(AudioPlayer.getSingleton().isPlaying());
    }

    @Test
    public void payWhileOneIsInFlightIsDropped() {
        Outcome first = new Outcome();
        Outcome second = new Outcome();

        fee.pay("Missile", false, first);
        // This second pay is made while the first is unanswered, so it never reaches doBilling and
        // its handler never hears back.
        fee.pay("Mine", false, second);
        ShadowGameInterface.unanswered.onResult(1, "001", null);

        assertEquals(1, ShadowGameInterface.requests);
        assertEquals(List.of("success"), first.calls);
        assertTrue(second.calls.isEmpty());
    }

    @Test
    public void catalogueMusicSwitchAndType() {
        PayItem gold = fee.getPayItem("Gold4Yuan");
        assertEquals(30000000, gold.giveGold);
        assertEquals("3000万金币", gold.desc);
        assertEquals(R.drawable.buy_pop_map, fee.getItemImageIds("Map"));
        assertNull(fee.getPayItem("Rocket"));
        assertEquals(1, fee.GetMusicEnabled());
        assertEquals(PaySdkType.GAME_BASE, fee.getType());
    }

    @Test
    public void payCallbackToastsAndReportsToTheLatestPay() {
        Fee_GameBase gameBase = (Fee_GameBase) fee;
        Outcome outcome = new Outcome();
        fee.pay("Missile", false, outcome);

        gameBase.payCallback.onResult(1, "001", null);
        assertEquals("购买道具：[001] 成功！", ShadowToast.getTextOfLatestToast());
        // A second answer on the same callback still reaches the handler, as fail 2 rather than
        // the fail 4 that a first cancel gives.
        gameBase.payCallback.onResult(3, "001", null);
        assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("success", "fail 2"), outcome.calls);
    }
}
