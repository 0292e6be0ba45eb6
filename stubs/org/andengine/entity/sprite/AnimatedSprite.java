// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a sprite of tiles: its current tile, and the animation that steps through them.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private float mFrameMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The stub ignores pLastTileIndex and takes the frame count from the length of the durations,
	 * whereas AndEngine animates the tile range from the first to the last index.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mCurrentTileIndex = pFirstTileIndex;
		mFrameMillisElapsed = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameMillisElapsed += pSecondsElapsed * 1000;
		int frame = mCurrentTileIndex - mFirstTileIndex;
		while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[frame]) {
			mFrameMillisElapsed -= mFrameDurations[frame];
			if (frame + 1 < mFrameDurations.length) {
				frame++;
			} else if (mLoop) {
				frame = 0;
			} else {
				mAnimationRunning = false;
			}
			mCurrentTileIndex = mFirstTileIndex + frame;
		}
	}
}
