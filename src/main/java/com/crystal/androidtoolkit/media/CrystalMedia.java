/*
 * Abstract base that gives each media helper instance its own Intent, which subclasses configure
 * before starting activities.
 */
package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.content.Intent;

import com.crystal.androidtoolkit.Crystal;

public abstract class CrystalMedia extends Crystal {

	Intent intent = new Intent();

	protected CrystalMedia() {
	}

	protected CrystalMedia(Context c) {
		super(c);
	}

}
