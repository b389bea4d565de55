/*
 * Pauses and restarts the shared AudioPlayer; the static musicPaused flag, shared by all callers,
 * makes resume restart only music that this class stopped.
 */
package com.tellabex.util;

import com.shjc.f3d.audio.AudioPlayer;

public class Handler3D {

	private static boolean musicPaused = false;

	/** Pauses the game's music if it plays, remembering that it did. */
	public static void pauseGameWithoutMenu() {
		if (AudioPlayer.getSingleton().isPlaying()) {
			AudioPlayer.getSingleton().pause();
			musicPaused = true;
		}
	}

	/** Restarts the music only when pauseGameWithoutMenu paused it. */
	public static void resumeGame() {
		if (musicPaused) {
			musicPaused = false;
			AudioPlayer.getSingleton().start();
		}
	}
}
