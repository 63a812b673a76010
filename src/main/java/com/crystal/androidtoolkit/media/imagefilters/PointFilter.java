/*
 * Implements a per-pixel image filter. filter copies the source pixels into one int array, passes
 * each ARGB value and its coordinates to the subclass's filterRGB, and writes the results into a
 * new ARGB_8888 bitmap of the same size.
 */
package com.crystal.androidtoolkit.media.imagefilters;

import android.graphics.Bitmap;

import com.crystal.androidtoolkit.media.CrystalImageFilter;

/**
 * A filter that changes each pixel on its own, through filterRGB
 */
public abstract class PointFilter extends CrystalImageFilter {

	protected boolean canFilterIndexColorModel = false;

	/**
	 * Applies the filter to every pixel of src
	 * 
	 * @param src
	 *            image to filter, left as it is
	 * @return a new ARGB_8888 Bitmap
	 */
	public Bitmap filter(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		// The buffer is row-major: pixel (x, y) sits at index y * w + x, and the stride passed to
		// getPixels and setPixels is w.
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Each pixel is replaced in place, so filterRGB never sees a neighbouring pixel's
				// original value from this array.
				pixels[y * w + x] = filterRGB(x, y, pixels[y * w + x]);
			}
		}
		Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		dst.setPixels(pixels, 0, w, 0, 0, w, h);
		return dst;
	}

	public abstract int filterRGB(int x, int y, int rgb);
}
