/*
 * Gives date and time dialogs one Calendar, taken when the instance is built, for their default
 * values.
 */
package com.crystal.androidtoolkit.managers;

import android.content.Context;

import java.util.Calendar;

/**
 * Date and Time picker
 */
public abstract class CrystalDateTimeDialog extends CrystalDialogSystem {

    protected final Calendar cal = Calendar.getInstance();

    protected CrystalDateTimeDialog(Context c) {
        super(c);
    }
}
