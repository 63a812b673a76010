package com.crystal.androidtoolkit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.crystal.androidtoolkit.utilities.CrystalLog;

/**
 * This is the Crystal's super class, all Crystal classes are supposed to be extended here
 */
public abstract class Crystal {

    /**
     * Context object to be retrieved from the activity object
     */
    protected Context context;

    /**
     *  Activity object providing the context object and interface lifecyle
     */
    protected Activity activity;

    /**
     * PackageManager object to check permissions and system features
     */
    protected PackageManager pm;

    /**
     * Toolkit' console logging system
     */
    protected CrystalLog crystalLog;

    /**
     * Progress dialog
     */
    protected ProgressDialog pDialog;

    /**
     * Sets only crystalLog; context, activity, pm and pDialog stay null, so the permission,
     * feature and toast helpers need the Context constructor.
     */
    public Crystal() {
        this.crystalLog = new CrystalLog();
    }

    public Crystal(Context c) {
        this.context = c;
        // c must be an Activity; any other Context type throws ClassCastException here.
        this.activity = (Activity) c;
        this.pm = c.getPackageManager();
        this.pDialog = new ProgressDialog(c);
        this.crystalLog = new CrystalLog();
    }

    /**
     * Returns whether a permission is granted or not
     *
     * @param _permission manifest-permission string, constants are in android.Manifest.permission
     * @return boolean
     */
    protected boolean isPermissionGranted(String _permission) {

        // Checks the permission against this app's own package name.
        return pm.checkPermission(_permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns whether a feature is supported by the current system hardware or not
     *
     * @param _feature constants are in PackageManager.FEATURE_***
     * @return boolean
     */
    protected boolean isSystemFeature(String _feature) {

        return pm.hasSystemFeature(_feature);
    }

    /**
     * Displays a Toast using a float value
     *
     * @param _msg float value
     */
    protected void toast(float _msg) {

        this.toast(String.valueOf(_msg));
    }

    /**
     * Displays a Toast using an int value
     *
     * @param _msg int value
     */
    protected void toast(int _msg) {

        this.toast(String.valueOf(_msg));
    }

    /**
     * Displays a Toast using a string value
     *
     * @param _msg String value
     */
    protected void toast(String _msg) {

        this.toast(_msg, Toast.LENGTH_SHORT);
    }

    /**
     * Displays a Toast using a float value
     *
     * @param _msg    float value
     * @param _length constant of Toast.LENGTH_SHORT (int) or Toast.LENGTH_LONG (int)
     */
    protected void toast(float _msg, int _length) {

        this.toast(String.valueOf(_msg), _length);
    }

    /**
     * Displays a Toast using an int value
     *
     * @param _msg    int value
     * @param _length constant of Toast.LENGTH_SHORT (int) or Toast.LENGTH_LONG (int)
     */
    protected void toast(int _msg, int _length) {

        this.toast(String.valueOf(_msg), _length);
    }

    /**
     * Displays a Toast using a string value
     *
     * @param _msg    String value
     * @param _length constant of Toast.LENGTH_SHORT (int) or Toast.LENGTH_LONG (int)
     */
    protected void toast(String _msg, int _length) {

        // Needs a non-null context, so only instances built with a Context can show toasts.
        Toast.makeText(context, _msg, _length).show();
    }
}
