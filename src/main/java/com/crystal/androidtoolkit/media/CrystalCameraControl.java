/*
 * Base class for camera launchers. startPreview checks the camera system feature, then sets the
 * action on the inherited intent and starts it for a result. If the check fails, it only logs.
 */
package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class CrystalCameraControl extends CrystalMedia {

	public CrystalCameraControl() {
	}

	public CrystalCameraControl(Context c) {
		super(c);

	}

	protected void startPreview(String _action, int _request_code) {
		if (isSystemFeature(PackageManager.FEATURE_CAMERA)) {
			intent.setAction(_action);
			// The captured media comes back to this activity's onActivityResult under
			// _request_code.
			activity.startActivityForResult(intent, _request_code);
		} else
			crystalLog.log("ImageCamera",
					"camera feture not add in manifest file.", (short) 1);
	}

}
