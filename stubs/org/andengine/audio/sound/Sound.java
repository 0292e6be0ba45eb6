// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a sound; playing it stands in for the audio device and logs it.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		// Only logs here, while AndEngine's Sound plays through a SoundPool.
		Log.d("Sound", "play " + mAssetPath);
	}
}
