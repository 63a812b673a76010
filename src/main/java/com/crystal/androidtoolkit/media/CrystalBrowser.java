package com.crystal.androidtoolkit.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crystal.androidtoolkit.network.NetAgent;

/*
 * Opens web pages in the browser
 */
public class CrystalBrowser extends CrystalMedia {
	/**
	 * Stays null when the one-argument constructor is used, so open() then passes null to
	 * open(String).
	 */
	private String url = null;

	/*
	 * Creating A Constructor CrystalBrowser of type Context
	 * 
	 * Object Creation is necessary
	 */
	public CrystalBrowser(Context c) {
		super(c);
	}

	/*
	 * Constructor having two Parameters One is of type Context and 2nd is of
	 * type String (Webpage URL)
	 * 
	 * Object Creation is necessary
	 */
	public CrystalBrowser(Context c, String _url) {
		super(c);
		url = _url;
	}

	/*
	 * Create An open method declared to make URL Browsable
	 * 
	 * This open method doesn't have Parameter.
	 */
	public void open() {
		open(url);
	}

	/*
	 * Create A open method declared to make URL Browsable
	 * 
	 * This Open method create with One Parameter of type string as String
	 * _url(Url of Webpage)
	 */
	public void open(String _url) {
		NetAgent agent = new NetAgent(context);
		// Checks run in order: network-state permission, then connectivity, then INTERNET
		// permission. Each failure logs and toasts its own message, and no browser opens.
		if (isPermissionGranted("android.permission.ACCESS_NETWORK_STATE"))
			if (agent.isConnectingToInternet())
				if (isPermissionGranted("android.permission.INTERNET")) {
					// Any exception from building or starting the view Intent, for example when no
					// url is set or no app handles it, is printed, logged and toasted.
					try {
						this.intent.setAction(Intent.ACTION_VIEW);
						this.intent.setData(Uri.parse(_url));
						activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						crystalLog.log("CrystalBrowser", "Url can not be opened.");
						toast("Url can not be opened.");
					}
				} else {
					crystalLog.log("CrystalBrowser",
							"add internet to manifest file.");
					toast("add internet to manifest file.");
				}
			else {
				crystalLog.log("CrystalBrowser", "Internet not connected.");
				toast("Internet not connected.");
			}
		else {
			crystalLog.log("CrystalBrowser",
					"add network access state to manifest file.");
			toast("add network access state to manifest file.");
		}
	}

}
