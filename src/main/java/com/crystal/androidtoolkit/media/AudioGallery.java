package com.crystal.androidtoolkit.media;

import android.content.Context;

public class AudioGallery extends CrystalGallery {
	/**
	 * Default request code. It differs from the image (787) and video (676) gallery codes, so one
	 * onActivityResult can tell the results apart.
	 */
	private static final int PICK_AUDIO_CODE = 565;

	private String title = "Select Audio";
	private String type = "audio/*";

	/*
	 * Creating Object of AudioGallery Class
	 * 
	 * Parameter Context needed While Creating Object of AudioGallery
	 */
	public AudioGallery(Context c) {
		super(c);
	}

	/*
	 * Set the Title of Audio Selection Dialog
	 * 
	 * Parameter:-Input audio selection dialog title as String type
	 * 
	 * Return:-AudioGallery
	 */
	public AudioGallery setTitlte(String _title) {
		// Only open() and open(int) use the stored title. The overloads that take a title use it
		// for that call and do not store it.
		title = _title;
		return this;
	}

	/*
	 * This method open the audio selection dialog. Call this method if default
	 * Request Code is used(return of {@link AudioGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method
	 */
	public void open() {
		super.open(type, title, PICK_AUDIO_CODE);
	}

	/*
	 * This method open the audio selection dialog.
	 * 
	 * Parameter:-Input audio selection dialog title as String type
	 * Call this method if default Request Code is used(return of {@link AudioGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method */
	 
	public void open(String _title) {
		super.open(type, _title, PICK_AUDIO_CODE);
	}

	/*
	 * This method open the audio selection dialog. Call this method if default
	 * Request Code is NOT used for the requestCode parameter in {@link Activity
	 * #onActivityResult(int requestCode,int resultCode,Intent data)} method
	 */
	public void open(int _request_code) {
		super.open(type, title, _request_code);
	}

	/*
	 * This method open the audio selection dialog. Call this method if default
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
		return PICK_AUDIO_CODE;
	}

}
