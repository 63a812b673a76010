/*
 * Gives the parent filter a V-shaped transfer curve: 0 and 1 map to 1, 0.5 to 0, and 0.25 to 0.5.
 */
package com.crystal.androidtoolkit.media.imagefilters;

public class SolarizeFilter extends TransferFilter {

	@Override
	protected float transferFunction(float v) {
		return v > 0.5f ? (v - 0.5f) * 2 : (0.5f - v) * 2;
	}

	@Override
	public String toString() {
		return "Colors/Solarize";
	}
}
