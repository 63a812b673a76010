/*
 * Wraps the parent's connectivity check and passes both construction and the check through
 * unchanged.
 */
package com.crystal.androidtoolkit.network;

import android.content.Context;

public class NetAgent extends CrystalNetwork {

	public NetAgent(Context c) {
		super(c);
	}

	@Override
	public boolean isConnectingToInternet() {
		return super.isConnectingToInternet();
	}
}
