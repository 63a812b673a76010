package com.crystal.androidtoolkit.managers;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Manages the Layout Dialog
 */
public class CrystalLayoutDialog extends CrystalDialogSystem {

    /**
     * button click event
     */
    public static final short BUTTON = 0;

    /**
     * image view click event
     */
    public static final short IMAGE_VIEW = 1;

    /**
     * image button click event
     */
    public static final short IMAGE_BUTTON = 2;

    /**
     * text view click event
     */
    public static final short TEXT_VIEW = 3;

    /**
     * Applied only when show is called.
     */
    private String title = "Custom Dialog";
    private boolean is_cancelable = true;

    public CrystalLayoutDialog(Context c) {

        super(c);
    }

    /**
     * Set dialog title
     *
     * @param _title Title of the dialog as string
     * @return current instance
     */
    public CrystalLayoutDialog setTitle(String _title) {

        this.title = _title;
        return this;
    }

    /**
     * Set cancelable property
     *
     * @param _is_cancelable whether the dialog can be cancelled
     * @return current instance
     */
    public CrystalLayoutDialog isCancelable(boolean _is_cancelable) {

        this.is_cancelable = _is_cancelable;
        return this;
    }

    /**
     * Show the dialog
     *
     * @param _id Layout id
     */
    public void show(int _id) {

        // Title and cancelable are read here, so set them before calling show.
        this.dialog.setTitle(this.title);
        // The content view must be set before setDismissButton, because the ids are looked up in
        // this layout.
        this.dialog.setContentView(_id);
        this.dialog.setCancelable(this.is_cancelable);
        this.dialog.show();
    }

    /**
     * Set a dismissing button to a view
     *
     * @param _id   View id which will get the dismissing action
     * @param _type View type,
     *              CrystalLayoutDialog.BUTTON  ||
     *              CrystalLayoutDialog.IMAGE_BUTTON ||
     *              CrystalLayoutDialog.IMAGE_VIEW ||
     *              CrystalLayoutDialog.TEXT_VIEW
     */
    public void setDismissButton(int _id, int _type) {
        if (_type == BUTTON) {
            Button btn = (Button) this.dialog.findViewById(_id);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog, so no cancel listener runs.
                    dialog.dismiss();
                }
            });

        } else if (_type == IMAGE_VIEW) {
            ImageView btn = (ImageView) this.dialog.findViewById(_id);

            // Marks the view clickable so the listener can act.
            btn.setClickable(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else if (_type == IMAGE_BUTTON) {
            ImageButton btn = (ImageButton) this.dialog.findViewById(_id);

            btn.setClickable(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else if (_type == TEXT_VIEW) {
            TextView btn = (TextView) this.dialog.findViewById(_id);

            btn.setClickable(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
