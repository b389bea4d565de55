/*
 * Stand-in for the 3D engine's audio player (a device, not rebuilt here): one shared player
 * that keeps whether it plays, and plays no sound.
 */
package com.shjc.f3d.audio;

public class AudioPlayer {

    private static final AudioPlayer singleton = new AudioPlayer();

    private boolean playing;

    public static AudioPlayer getSingleton() {
        return singleton;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
