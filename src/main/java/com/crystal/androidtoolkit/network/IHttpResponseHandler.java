/*
 * Callback that receives a finished response's status code, headers and body as text.
 */
package com.crystal.androidtoolkit.network;

import org.apache.http.Header;

/**
 * Response with its body as text
 */
public interface IHttpResponseHandler {

	void onResponse(int statusCode, Header[] headers, String response);
}
