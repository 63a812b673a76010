/*
 * Builds and shows alert dialogs whose title and message are set through chained setters. The
 * alert overloads without a listener, or with only a positive one, put one button on the prebuilt
 * alertDialog from CrystalDialogSystem and show it through showDialog. The overloads with two or
 * three buttons register them on the shared builder and show through showBtnsDialog. Title and
 * message are read only when a dialog is shown, so setTitle and setMessage must be called before
 * alert.
 */
package com.crystal.androidtoolkit.managers;

import android.content.Context;
import android.content.DialogInterface;

import com.crystal.androidtoolkit.interfaces.OnCrystalAlertListener;

/**
 * Manages Alert Dialog of both forms, with one button and with two buttons
 */
public class CrystalAlertDialog extends CrystalDialogSystem {

    /**
     * Title and message are used by both show paths; a message left unset shows as an empty body.
     */
    private String dmTitle = "Title";
    private String dmMessage = "";
    private String yes = "Yes";
    private String no = "No";
    private Boolean two_btn = false;
    private String ok = "OK";

    public CrystalAlertDialog(Context c) {

        super(c);
    }

    /**
     * Set Alert Box Title
     *
     * @param _dmTitle Title of the box
     * @return current instance
     */
    public CrystalAlertDialog setTitle(String _dmTitle) {

        this.dmTitle = _dmTitle;
        return this;
    }

    /**
     * Set Alert Box Message
     *
     * @param _dmMessage Body of the box
     * @return current instance
     */
    public CrystalAlertDialog setMessage(String _dmMessage) {

        this.dmMessage = _dmMessage;
        return this;
    }

    /**
     * Display one button box
     */
    public void alert() {

        // Setting Dialog Button
        this.alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog without calling any listener.
                alertDialog.cancel();
            }
        });

        this.showDialog();
    }

    /**
     * Display one button alert box
     *
     * @param ok Name of ok button
     */
    public void alert(String ok) {

        // Setting Dialog Button
        this.alertDialog.setButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });

        this.showDialog();
    }

    public void alert(String ok, final OnCrystalAlertListener.OnPositiveListener pos_listener) {

        // Setting Dialog Button
        this.alertDialog.setButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pressing this button hands control to the caller's listener; this overload
                // registers no cancel call of its own.
                pos_listener.OnPositive();
            }
        });

        this.showDialog();
    }

    public void alert(String ok, final OnCrystalAlertListener.OnPositiveListener pos_listener, String no) {

        // Buttons go on the one shared builder, so a later call on the same instance replaces each
        // button it sets again, while a button it does not set, such as an earlier neutral one,
        // stays.
        this.builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pos_listener.OnPositive();
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The negative button only cancels; no listener is called.
                dialog.cancel();
            }
        });

        this.showBtnsDialog();
    }

    /**
     * Same as the overload above, except that the negative button calls neg_listener instead of
     * cancelling.
     */
    public void alert(String ok, final OnCrystalAlertListener.OnPositiveListener pos_listener, String no, final OnCrystalAlertListener.OnNegativeListener neg_listener) {

        this.builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pos_listener.OnPositive();
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                neg_listener.OnNegative();
            }
        });

        this.showBtnsDialog();
    }

    /**
     * Adds a third, neutral button labelled txt that only cancels the dialog.
     */
    public void alert(String ok, final OnCrystalAlertListener.OnPositiveListener pos_listener, String no, final OnCrystalAlertListener.OnNegativeListener neg_listener, String txt) {

        this.builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pos_listener.OnPositive();
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                neg_listener.OnNegative();
            }
        }).setNeutralButton(txt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        this.showBtnsDialog();
    }

    /**
     * Each of the three buttons forwards its click to its own listener, and none of them cancels
     * the dialog in this code.
     */
    public void alert(String ok, final OnCrystalAlertListener.OnPositiveListener pos_listener, String no, final OnCrystalAlertListener.OnNegativeListener neg_listener, String txt, final OnCrystalAlertListener.OnNeutralListener neu_listener) {

        this.builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pos_listener.OnPositive();
            }
        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                neg_listener.OnNegative();
            }
        }).setNeutralButton(txt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                neu_listener.OnNeutral();
            }
        });

        this.showBtnsDialog();
    }

    /**
     * Display one button Alert Box
     */
    private void showDialog() {

        // Applies the current title and message to the one-button dialog just before it opens; the
        // button set by the calling overload stays as it is.
        alertDialog.setTitle(dmTitle);
        alertDialog.setMessage(dmMessage);
        alertDialog.show();
    }

    /**
     * Display AlertDialog using AleartDialogBuilder class object
     */
    private void showBtnsDialog() {

        // Puts the title and message on the builder, which then builds and shows a dialog carrying
        // whatever buttons the calling overload set.
        this.builder.setTitle(dmTitle);
        this.builder.setMessage(dmMessage);
        this.builder.create();
        this.builder.show();
    }
}
