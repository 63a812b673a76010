package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.provider.MediaStore;

public class VideoCamera extends CrystalCameraControl {
	/**
	 * Default request code. It differs from ImageCamera's 998 and the gallery codes, so one
	 * onActivityResult can tell results apart.
	 */
	private static final int CAMERA_VIDEO_REQUEST_CODE = 999;

	public VideoCamera(Context c) {
		super(c);
	}

	/*
	 * This method open the Camera for take a video. The created video
	 * returns to the onActivityResult method of Activity with the -
	 * CAMERA_VIDEO_REQUEST_CODE(getDefaultRequestCode)
	 */
	public void startPreview() {
		// The recorded video comes back through onActivityResult with this code. Nothing is
		// started if the device lacks a camera.
		super.startPreview(MediaStore.ACTION_VIDEO_CAPTURE,
				CAMERA_VIDEO_REQUEST_CODE);
	}

	/*
	 * This method open the Camera for take a video. The created video
	 * returns to the onActivityResult method according to the specified-
	 *  REQUEST CODE _request_code.
	 */
	public void startPreview(int _request_code) {
		super.startPreview(MediaStore.ACTION_VIDEO_CAPTURE, _request_code);
	}

	/*
	 * Returns the default request code that will be on onActivityResult
	 * method of Activity
	 */
	public int getDefaultRequestCode() {
		return CAMERA_VIDEO_REQUEST_CODE;
	}
}
