/*
 * Abstract media base that adds nothing beyond the two inherited constructors.
 */
package com.crystal.androidtoolkit.media;

import android.content.Context;

public abstract class CrystalImageFilter extends CrystalMedia {

	public CrystalImageFilter(){
	}
	
	public CrystalImageFilter(Context c) {
		super(c);
	}

}
