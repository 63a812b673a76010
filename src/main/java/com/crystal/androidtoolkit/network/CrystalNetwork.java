/*
 * Base class for network helpers that adds a connectivity check on top of Crystal. The check reads
 * the context that the Context constructor passes up.
 */
package com.crystal.androidtoolkit.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.crystal.androidtoolkit.Crystal;

/**
 * The super class for network classes
 */
public abstract class CrystalNetwork extends Crystal {

	protected CrystalNetwork() {
	}

	protected CrystalNetwork(Context c) {
		super(c);
	}

	/**
	 * Returns whether there is an active, connected network. Needs the Context constructor.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, and that is reported as false.
		return info != null && info.isConnected();
	}
}
