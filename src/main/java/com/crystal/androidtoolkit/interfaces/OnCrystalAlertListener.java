/*
 * Groups three no-argument callbacks, one for each alert button, so a caller implements only the
 * buttons it uses.
 */
package com.crystal.androidtoolkit.interfaces;

/**
 * Callbacks of the CrystalAlertDialog buttons
 */
public interface OnCrystalAlertListener {

    interface OnPositiveListener {
        void OnPositive();
    }

    interface OnNegativeListener {
        void OnNegative();
    }

    interface OnNeutralListener {
        void OnNeutral();
    }
}
