/*
 * Extends the asynchronous HTTP client with an optional ProgressDialog. The setters store the
 * title, message, style, progress values, cancelability and cancel callback, and showProgressBar
 * reads them when it builds and shows a new dialog, so they must be called before it. The dialog
 * needs a Context from one of the Context constructors, and without one showProgressBar does
 * nothing. updateProgress and dismissProgress act only on a dialog that has already been created.
 */
package com.crystal.androidtoolkit.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.crystal.androidtoolkit.interfaces.OnCancelRequest;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.conn.scheme.SchemeRegistry;

public class CrystalAsyncHttpClient extends AsyncHttpClient {
	private String pTitle;
	private String pMessage = "Please wait...";
	private int pStyle = ProgressDialog.STYLE_SPINNER;
	private int progress = 0;
	private int maxProgress = 100;
	private boolean isCancelable = false;
	private OnCancelRequest cancelReq;

	/**
	 * Created anew on every showProgressBar call, and null until the first call.
	 */
	private ProgressDialog pd;
	private Context c;

	public CrystalAsyncHttpClient(int httpPort, int httpsPort) {
		super(httpPort, httpsPort);
	}

	public CrystalAsyncHttpClient() {
		super();
	}

	public CrystalAsyncHttpClient(int httpPort) {
		super(httpPort);
	}

	public CrystalAsyncHttpClient(boolean fixNoHttpResponseException,
			int httpPort, int httpsPort) {
		super(fixNoHttpResponseException, httpPort, httpsPort);
	}

	public CrystalAsyncHttpClient(SchemeRegistry schemeRegistry) {
		super(schemeRegistry);
	}

	public CrystalAsyncHttpClient(int httpPort, int httpsPort, Context c) {
		super(httpPort, httpsPort);
		this.c = c;
	}

	public CrystalAsyncHttpClient(int httpPort, Context c) {
		super(httpPort);
		this.c = c;
	}

	public CrystalAsyncHttpClient(boolean fixNoHttpResponseException,
			int httpPort, int httpsPort, Context c) {
		super(fixNoHttpResponseException, httpPort, httpsPort);
		this.c = c;
	}

	public CrystalAsyncHttpClient(SchemeRegistry schemeRegistry, Context c) {
		super(schemeRegistry);
		this.c = c;
	}

	public CrystalAsyncHttpClient(Context c) {
		super();
		this.c = c;
	}

	public void setProgressTitle(String p_title) {
		this.pTitle = p_title;
	}

	public void setProgressMessage(String p_message) {
		this.pMessage = p_message;
	}

	public void setProgressStyle(int p_style) {
		this.pStyle = p_style;
	}

	/**
	 * Only read when the dialog is built, so after it is shown use updateProgress.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setMaxProgress(int max_progress) {
		this.maxProgress = max_progress;
	}

	public void updateProgress(int progress) {

		if (pd != null) {
			// Takes the dialog out of indeterminate mode so that the given value is drawn.
			pd.setIndeterminate(false);
			pd.setProgress(progress);
		}
	}

	public void isCancelable(boolean is_cancelable) {
		this.isCancelable = is_cancelable;
	}

	public void setCancelButton(OnCancelRequest cancel_request) {
		this.cancelReq = cancel_request;
	}

	public void showProgressBar() {
		if (c != null) {
			pd = new ProgressDialog(c);

			if (pTitle != null) {
				pd.setTitle(pTitle);
			}

			if (pMessage != null) {
				pd.setMessage(pMessage);
			}

			pd.setProgressStyle(pStyle);

			// The starting progress and the maximum apply only to the horizontal bar style.
			if (pStyle == ProgressDialog.STYLE_HORIZONTAL) {
				pd.setProgress(progress);
				pd.setMax(maxProgress);
			}

			pd.setCancelable(isCancelable);

			if (cancelReq != null) {
				pd.setButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Passes the click to the callback, and no request is cancelled
								// here.
								cancelReq.cancel(dialog, which);
							}
						});
			}
			pd.show();
		}
	}

	public void dismissProgress() {
		// Does nothing if no dialog exists or if it is already hidden.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}
}
