package com.crystal.androidtoolkit.media;

import android.content.Context;

public class ImageGallery extends CrystalGallery {
	/**
	 * Default request code. It differs from the audio (565) and video (676) gallery codes, so one
	 * onActivityResult can tell the results apart.
	 */
	private static final int PICK_IMAGE_CODE = 787;

	private String title = "Select Picture";
	private String type = "image/*";

	/*
	 * Creating A Constructor Gallery of type Context
	 * 
	 * Object Creation is Necessary
	 */
	public ImageGallery(Context c) {
		super(c);
	}

	/*
	 * Set the Title of Image Gallery
	 * 
	 * Parameter:-Gallery Title of type String
	 * 
	 * Return:-ImageGallery
	 */
	public ImageGallery setTitlte(String _title) {
		// Only open() and open(int) use the stored title. The overloads that take a title use it
		// for that call and do not store it.
		title = _title;
		return this;
	}

	/*
	 * This method open the image selection dialog. Call this method if default
	 * Request Code is used(return of {@link ImageGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method
	 */
	public void open() {
		super.open(type, title, PICK_IMAGE_CODE);
	}

	/*
	 * This method open the image selection dialog.
	 * 
	 * Parameter:-Input image selection dialog title as String type Call this
	 * method if default Request Code is used(return of {@link ImageGallery
	 * #getDefaultRequestCode()}) for the requestCode parameter in {@link
	 * Activity #onActivityResult(int requestCode,int resultCode,Intent data)}
	 * method
	 */
	public void open(String _title) {
		super.open(type, _title, PICK_IMAGE_CODE);
	}

	/*
	 * This method open the image selection dialog. Call this method if default
	 * Request Code is NOT used for the requestCode parameter in {@link Activity
	 * #onActivityResult(int requestCode,int resultCode,Intent data)} method
	 */
	public void open(int _request_code) {
		super.open(type, title, _request_code);
	}

	/*
	 * This method open the image selection dialog. Call this method if default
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
		return PICK_IMAGE_CODE;
	}

}
