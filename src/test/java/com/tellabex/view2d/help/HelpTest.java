/*
 * Checks how the Help screen works with the shared AudioPlayer and the static Init.Voice flag.
 * Help must be the launcher activity, and back, by button or by key, must finish it with Voice set
 * so the music survives onPause. The store button must open Store and let onPause stop the music.
 * Regaining focus must restart paused music and clear Voice. musicPlays resets the player and the
 * flag before each test because both are static.
 */
package com.tellabex.view2d.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import com.shjc.f3d.audio.AudioPlayer;
import com.tellabex.feiche1059.ydjd.R;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.store.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * getSingleton always returns the same player, so the test and Help see one playing state.
	 */
	private final AudioPlayer music = AudioPlayer.getSingleton();

	@Before
	public void musicPlays() {
		music.start();
		Init.Voice = false;
	}

	@Test
	public void launcherActivityStartsShowingHelp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolves the launcher through the manifest instead of naming Help, so the test follows
		// what the manifest declares.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launched = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

		Activity started = Robolectric.buildActivity(launched, main).setup().get();

		assertEquals(Help.class, started.getClass());
		assertNotNull(started.findViewById(R.id.store));
	}

	@Test
	public void backButtonAndBackKeyFinishHelpAndKeepMusicPlaying() {
		ActivityController<Help> help = Robolectric.buildActivity(Help.class).setup();
		help.get().findViewById(R.id.back).performClick();
		assertTrue(Init.Voice);
		assertTrue(help.get().isFinishing());
		// Runs onPause after finishing; with Voice set, the music must still be playing.
		help.pause();
		assertTrue(music.isPlaying());

		// Cleared so that the key path must set Voice on its own.
		Init.Voice = false;
		help = Robolectric.buildActivity(Help.class).setup();
		help.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		help.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(Init.Voice);
		assertTrue(help.get().isFinishing());
		help.pause();
		assertTrue(music.isPlaying());
	}

	@Test
	public void storeButtonOpensStoreAndPausesMusic() {
		ActivityController<Help> help = Robolectric.buildActivity(Help.class).setup();
		help.get().findViewById(R.id.store).performClick();

		Intent next = shadowOf(help.get()).getNextStartedActivity();
		assertEquals(Store.class.getName(), next.getComponent().getClassName());
		// Voice stays false on this path, so onPause must stop the music.
		help.pause();
		assertFalse(music.isPlaying());
	}

	@Test
	public void regainingFocusRestartsPausedMusic() {
		ActivityController<Help> help = Robolectric.buildActivity(Help.class).setup();
		// Sets up a return to Help with Voice set and the music paused.
		music.pause();
		Init.Voice = true;

		help.windowFocusChanged(true);

		assertTrue(music.isPlaying());
		assertFalse(Init.Voice);
	}
}
