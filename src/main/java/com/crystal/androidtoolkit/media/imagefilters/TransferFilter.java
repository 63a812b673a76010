/*
 * Applies one curve, defined by the subclass, to the red, green and blue of each pixel using
 * values from 0 to 1, and keeps alpha as it is.
 */
package com.crystal.androidtoolkit.media.imagefilters;

/**
 * Passes red, green and blue through transferFunction, alpha kept
 */
public abstract class TransferFilter extends PointFilter {

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = transfer((rgb >> 16) & 0xff);
		int g = transfer((rgb >> 8) & 0xff);
		int b = transfer(rgb & 0xff);
		return a | (r << 16) | (g << 8) | b;
	}

	/**
	 * @param v
	 *            channel value from 0 to 1
	 * @return channel value from 0 to 1
	 */
	protected abstract float transferFunction(float v);

	private int transfer(int c) {
		// Example: c = 128 becomes 0.502. A curve that returns 1.2 gives 306, which is clamped to
		// 255.
		int v = Math.round(transferFunction(c / 255f) * 255);
		return Math.max(0, Math.min(255, v));
	}
}
