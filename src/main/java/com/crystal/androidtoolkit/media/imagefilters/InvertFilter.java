/*
 * Inverts each pixel's colour channels and keeps alpha.
 */
package com.crystal.androidtoolkit.media.imagefilters;

public class InvertFilter extends PointFilter {

	public InvertFilter() {
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		// ~rgb turns each channel c into 255 - c, and the mask drops the flipped alpha bits.
		return a | (~rgb & 0x00ffffff);
	}

	@Override
	public String toString() {
		return "Colors/Invert";
	}
}
