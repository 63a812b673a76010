/*
 * Receives either the response body or an error message for one HttpPost request.
 */
package com.crystal.androidtoolkit.interfaces;

/**
 * Result of an HttpPost request, called on the main thread
 */
public interface OnHttpPostListener {

    void onSuccess(String response);

    void onError(String error);
}
