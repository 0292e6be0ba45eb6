// Stand-in for AndEngine GLES2 (no OpenGL, no drawing): a background of parallax entities, moved by its parallax value.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.shape.IAreaShape;

public class ParallaxBackground extends Background {
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	/**
	 * Entities are only stored; AndEngine draws them shifted by the value.
	 */
	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IAreaShape mAreaShape;

		public ParallaxEntity(final float pParallaxFactor, final IAreaShape pAreaShape) {
			mParallaxFactor = pParallaxFactor;
			mAreaShape = pAreaShape;
		}
	}
}
