package com.crystal.androidtoolkit.network;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class CrystalHttpResponseHandler extends AsyncHttpResponseHandler
		implements IHttpResponseHandler {
	
	/**
	 * Updates for interactive progress bar
	 */
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		// Whole-number percentage: 512 of 2048 bytes gives 25, and a total of 0 gives 0. Multiplying
		// as long before dividing keeps integer division from truncating every partial value to 0
		// and large transfers from overflowing.
		int totalComplete = totalSize > 0 ? (int) ((bytesWritten * 100L) / totalSize) : 0;
		onProgress(bytesWritten, totalSize, totalComplete);
	}

	public void onProgress(int bytesWritten, int totalSize, int totalComplete) {

	}

	/**
	 * Usage in Raw format
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		try {
			// The body is decoded as UTF-8 whatever the response declares, and a response with no
			// body gives null. If decoding fails, onResponse is not called.
			onResponse(statusCode, headers, response == null ? null : new String(response, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {

	}
	
	@Override
	public void onResponse(int statusCode, Header[] headers, String response) {
		
	}
}
