/*
 * Lightens each pixel's colour channels halfway to white and keeps alpha, and the constructor
 * marks the filter as usable on indexed colour models.
 */
package com.crystal.androidtoolkit.media.imagefilters;

public class GrayFilter extends PointFilter {

	public GrayFilter() {
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// Blend each channel halfway towards white
		r = (r + 255) / 2;
		g = (g + 255) / 2;
		b = (b + 255) / 2;
		return a | (r << 16) | (g << 8) | b;
	}

	@Override
	public String toString() {
		return "Colors/Gray Out";
	}
}
