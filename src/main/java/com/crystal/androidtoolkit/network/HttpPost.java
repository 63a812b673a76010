package com.crystal.androidtoolkit.network;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;

import com.crystal.androidtoolkit.interfaces.OnHttpPostListener;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * Fluent wrapper that runs one request on an AsyncTask and reports the result to an
 * OnHttpPostListener on the main thread.
 */
public class HttpPost extends ServiceHandler {

	private boolean is_error = false;
	private String error;
	private String return_data;
	private ArrayList<NameValuePair> data;
	private String title;
	private String message = null;
	private boolean is_cancel_progress = true;
	private boolean is_p_dialog = false;
	private boolean is_data = false;
	// 2 = POST, 1 = GET
	private int send_method = 2;

	OnHttpPostListener req_listener;

	/**
	 * Class initialization
	 * 
	 * @param c
	 *            Context
	 * @param _url
	 *            Request url
	 */
	public HttpPost(Context c, String _url) {
		super(c, _url);
	}

	/**
	 * Set data params
	 * 
	 * @param _data
	 * @return HttpPost
	 */
	public HttpPost setData(ArrayList<NameValuePair> _data) {
		// The data overload of makeServiceCall is used only after this is called, even when _data
		// is null.
		is_data = true;
		data = _data;
		return this;
	}

	/**
	 * Set progress dialog title
	 * 
	 * @param _title
	 * @return HttpPost
	 */
	public HttpPost setProgressTitle(String _title) {
		// Calling any dialog setter turns the progress dialog on.
		is_p_dialog = true;
		title = _title;
		return this;
	}

	/**
	 * Set progress dialog message
	 * 
	 * @param _message
	 * @return HttpPost
	 */
	public HttpPost setProgressMessage(String _message) {
		is_p_dialog = true;
		message = _message;
		return this;
	}

	/**
	 * Set progress diaog cancelable
	 * 
	 * @param _is_cancel_progress
	 * @return HttpPost
	 */
	public HttpPost isCancelableProgress(boolean _is_cancel_progress) {
		is_p_dialog = true;
		is_cancel_progress = _is_cancel_progress;
		return this;
	}

	/**
	 * Set send method
	 * 
	 * @param _send_method
	 * @return HttpPost
	 */
	public HttpPost setMethod(int _send_method) {
		send_method = _send_method;
		return this;
	}

	/**
	 * Add Additional Header to the request
	 * 
	 * @param _name
	 *            Key
	 * @param _value
	 *            Value
	 * @return HttpPost
	 */
	@Override
	public HttpPost addHeader(String _name, String _value) {
		super.addHeader(_name, _value);
		return this;
	}

	/**
	 * Add Additional Headers to the request
	 * 
	 * @param _headers
	 *            Header
	 * @return HttpPost
	 */
	@Override
	public HttpPost addHeaders(Header[] _headers) {
		super.addHeaders(_headers);
		return this;
	}

	/**
	 * Set connection timeout in millisecond
	 * 
	 * @param _con_timeout
	 * @return HttpPost
	 */
	@Override
	public HttpPost setConnectionTimeout(int _con_timeout) {
		super.setConnectionTimeout(_con_timeout);
		return this;
	}

	/**
	 * Set socket timeout in millisecond
	 * 
	 * @param _sock_timeout
	 * @return HttpPost
	 */
	@Override
	public HttpPost setSocketTimeout(int _sock_timeout) {
		super.setSocketTimeout(_sock_timeout);
		return this;
	}

	/**
	 * Runs the request in the background and reports the result to the listener
	 * 
	 * @param listener
	 */
	public void exec(OnHttpPostListener listener) {
		// The listener is called in onPostExecute without a null check, so it must be set.
		req_listener = listener;
		is_error = false;
		new TaskRunner().execute();
	}

	// AsynTask <Params, Progress, Result>
	private class TaskRunner extends AsyncTask<Void, Void, Void> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// pDialog is touched here only when a dialog setter was called.
			if (is_p_dialog) {
				if (title != null) {
					pDialog.setTitle(title);
				}

				if (message != null) {
					pDialog.setMessage(message);
				}
				pDialog.setCancelable(is_cancel_progress);
				pDialog.show();
			}
		}

		/**
		 * Performs the request in the background
		 * */
		@Override
		protected Void doInBackground(Void... params) {

			// The checks run in this order: connectivity, then the INTERNET permission, then the
			// request. The first failure sets error and skips the rest.
			if (isConnectingToInternet()) {
				if (isPermissionGranted(Manifest.permission.INTERNET)) {
					try {
						if (is_data) {
							return_data = makeServiceCall(send_method, data);
						} else {
							return_data = makeServiceCall(send_method);
						}
					} catch (Exception e) {
						is_error = true;
						error = e.getMessage();
					}
				} else {
					is_error = true;
					error = "Internet permission denied kindly add internet permission to manifest file.";
				}
			} else {
				is_error = true;
				error = "Internet not connected.";
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog *
		 */
		@Override
		protected void onPostExecute(Void results) {
			super.onPostExecute(results);

			// The dialog is closed before the listener runs, whatever the outcome.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// Failures caught inside makeServiceCall leave is_error false and return_data null, so
			// their message arrives through http_error instead of error.
			if (!is_error) {
				if (return_data != null) {
					req_listener.onSuccess(return_data);
				} else {
					req_listener.onError(http_error);
				}
			} else {
				req_listener.onError(error);
			}
		}
	}
}
