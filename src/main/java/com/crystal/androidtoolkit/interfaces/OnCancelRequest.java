/*
 * Callback for the cancel button of a progress dialog, receiving the dialog and the button that
 * was pressed.
 */
package com.crystal.androidtoolkit.interfaces;

import android.content.DialogInterface;

/**
 * Called by the Cancel button of the CrystalAsyncHttpClient progress dialog
 */
public interface OnCancelRequest {

    void cancel(DialogInterface dialog, int which);
}
