/*
 * Base class for media pickers. Each open writes the MIME type and the GET_CONTENT action into the
 * inherited intent, then wraps it in a chooser with the given title.
 */
package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.content.Intent;

public abstract class CrystalGallery extends CrystalMedia {

	public CrystalGallery(Context c) {
		super(c);
	}

	/**
	 * The chooser result returns to the Activity with _request_code.
	 */
	protected void open(String _type, String _title, int _request_code) {
		// The type and action are overwritten on every call, so the last open decides them.
		this.intent.setType(_type);
		this.intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(
				Intent.createChooser(intent, _title),
				_request_code);
	}

}
