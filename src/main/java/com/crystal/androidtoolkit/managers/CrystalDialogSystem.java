package com.crystal.androidtoolkit.managers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * The super class for Dialog classes
 */
public abstract class CrystalDialogSystem extends CrystalManager {

    /**
     * AlertDialog class object
     */
    protected final AlertDialog alertDialog;

    /**
     * AlertDialogBuilder class object
     */
    protected final AlertDialog.Builder builder;

    /**
     * Dialog class object
     */
    protected final Dialog dialog;

    protected CrystalDialogSystem(Context c) {
        super(c);
        // alertDialog and builder come from separate builders, so settings made on one never reach
        // the other.
        this.alertDialog = new AlertDialog.Builder(c).create();
        this.builder = new AlertDialog.Builder(c);
        this.dialog = new Dialog(c);
    }
}
