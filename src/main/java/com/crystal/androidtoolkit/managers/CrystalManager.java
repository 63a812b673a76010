/*
 * Base for manager classes; the no-argument form sets no context, activity or package manager.
 */
package com.crystal.androidtoolkit.managers;

import android.content.Context;

import com.crystal.androidtoolkit.Crystal;

public abstract class CrystalManager extends Crystal {

    protected CrystalManager() {
    }

    protected CrystalManager(Context c) {
        super(c);
    }
}
