// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): the sound manager; the sounds play by themselves.
package org.andengine.audio.sound;

/**
 * Empty here. AndEngine's SoundManager holds the SoundPool that plays sounds.
 */
public class SoundManager {
}
