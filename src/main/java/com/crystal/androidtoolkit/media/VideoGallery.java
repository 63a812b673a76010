package com.crystal.androidtoolkit.media;

import android.content.Context;

public class VideoGallery extends CrystalGallery {
	/**
	 * Default request code. It differs from the audio (565) and image (787) gallery codes, so one
	 * onActivityResult can tell the results apart.
	 */
	private static final int PICK_VIDEO_CODE = 676;

	private String title = "Select Video";
	private String type = "video/*";

	/*
	 * Creating A Constructor Gallery of type Context
	 * 
	 * Object Creation is Necessary
	 */
	public VideoGallery(Context c) {
		super(c);
	}

	/*
	 * Set the title of Video Gallery
	 * 
	 * Parameter:-Title Of Video Gallery as String type
	 */
	public VideoGallery setTitlte(String _title) {
		// Only open() and open(int) use the stored title. The overloads that take a title use it
		// for that call and do not store it.
		title = _title;
		return this;
	}

	/*
	 * This method open the video selection dialog. Call this method if default
	 * Request Code is used(return of {@link VideoGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method
	 */
	public void open() {
		super.open(type, title, PICK_VIDEO_CODE);
	}

	/*
	 * This method open the video selection dialog.
	 * 
	 * Parameter:-Input video selection dialog title as String type Call this
	 * method if default Request Code is used(return of {@link VideoGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method
	 */
	public void open(String _title) {
		super.open(type, _title, PICK_VIDEO_CODE);
	}

	/*
	 * This method open the video selection dialog. Call this method if default
	 * Request Code is NOT used for the requestCode parameter in {@link Activity
	 * #onActivityResult(int requestCode,int resultCode,Intent data)} method
	 */
	public void open(int _request_code) {
		super.open(type, title, _request_code);
	}

	/*
	 * This method open the video selection dialog. Call this method if default
	 * Request Code is NOT used for the requestCode parameter in {@link Activity
	 * #onActivityResult(int requestCode,int resultCode,Intent data)} method
	 */
	public void open(String _title, int _request_code) {
		super.open(type, _title, _request_code);
	}

	/*
	 * Returns the default request code that will be on onActivityResult
	 * method of Activity
	 */
	public int getDefaultRequestCode() {
		return PICK_VIDEO_CODE;
	}

}
