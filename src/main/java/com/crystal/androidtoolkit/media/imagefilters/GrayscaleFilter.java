/*
 * Turns each pixel gray by giving all three colour channels one weighted brightness value, keeping
 * alpha.
 */
package com.crystal.androidtoolkit.media.imagefilters;

public class GrayscaleFilter extends PointFilter {

	public GrayscaleFilter() {
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// Weighted luminance of the three channels (weights sum to 256)
		r = g = b = (77 * r + 151 * g + 28 * b) >> 8;
		return a | (r << 16) | (g << 8) | b;
	}

	@Override
	public String toString() {
		return "Colors/Grayscale";
	}
}
