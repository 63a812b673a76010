package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.provider.MediaStore;

public class ImageCamera extends CrystalCameraControl {
	/**
	 * Default request code. It differs from VideoCamera's 999 and the gallery codes, so one
	 * onActivityResult can tell results apart.
	 */
	private static final int CAMERA_PIC_REQUEST_CODE = 998;

	public ImageCamera(Context c) {
		super(c);
	}

	/*
	 * This method open the Camera for take a picture. The created picture
	 * returns to the onActivityResult method of Activity with the -
	 * CAMERA_PIC_REQUEST_CODE(getDefaultRequestCode)
	 */
	public void startPreview() {
		// With no output URI set, the camera returns a small thumbnail in the "data" extra.
		// CrystalImage(Context, Intent) reads that extra.
		super.startPreview(MediaStore.ACTION_IMAGE_CAPTURE,
				CAMERA_PIC_REQUEST_CODE);
	}

	/*
	 * This method open the Camera for take a picture The created picture
	 * returns to the onActivityResult method according to the specified-
	 *  REQUEST CODE _request_code.
	 */
	public void startPreview(int _request_code) {
		super.startPreview(MediaStore.ACTION_IMAGE_CAPTURE, _request_code);
	}

	/*
	 * Returns the default request code that will be on onActivityResult
	 * method of Activity
	 */
	public int getDefaultRequestCode() {
		return CAMERA_PIC_REQUEST_CODE;
	}
}
