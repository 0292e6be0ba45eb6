// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): makes sounds from the assets; a missing one throws IOException.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * pSoundManager is ignored here. AndEngine loads the sound into that manager's SoundPool.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound(sAssetBasePath + pAssetPath);
	}
}
