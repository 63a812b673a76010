package com.crystal.androidtoolkit.network;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Builds GET and POST requests for one url with shared headers and timeouts. Request errors are
 * caught and their message is kept in http_error.
 */
public abstract class ServiceHandler extends CrystalNetwork {

	private String response = null;
	private org.apache.http.client.methods.HttpPost httpPost;
	private HttpGet httpGet;
	public String http_error = "";
	private String url;

	private int connection_timeout = 60000;
	private int socket_timeout = 60000;
	private String return_reponse = null;

	/**
	 * Class initialization
	 * 
	 * @param c
	 * @param _url
	 */
	protected ServiceHandler(Context c, String _url) {
		super(c);
		this.url = _url;
		httpPost = new org.apache.http.client.methods.HttpPost(this.url);
		httpGet = new HttpGet();
	}

	protected ServiceHandler(String _url) {
		// This constructor escapes spaces, @ and # in the url. The Context constructor uses the
		// url as given.
		this.url = _url.replaceAll(" ", "%20").replaceAll("@", "%40")
				.replaceAll("#", "%23");
		httpPost = new org.apache.http.client.methods.HttpPost(this.url);
		httpGet = new HttpGet();
	}

	/**
	 * Add Additional Header to the request
	 * 
	 * @param _name
	 *            Key
	 * @param _value
	 *            Value
	 * @return this handler
	 */
	protected ServiceHandler addHeader(String _name, String _value) {
		// Headers go to both templates so they apply whichever method is chosen later.
		httpPost.addHeader(_name, _value);
		httpGet.addHeader(_name, _value);
		return this;
	}

	/**
	 * Add Additional Headers to the request
	 * 
	 * @param _headers
	 *            Header
	 * @return this handler
	 */
	protected ServiceHandler addHeaders(Header[] _headers) {
		// setHeaders replaces headers added earlier, unlike addHeader.
		httpPost.setHeaders(_headers);
		httpGet.setHeaders(_headers);
		return this;
	}

	/**
	 * Set connection timeout in millisecond
	 * 
	 * @param _con_timeout
	 * @return this handler
	 */
	protected ServiceHandler setConnectionTimeout(int _con_timeout) {
		connection_timeout = _con_timeout;
		return this;
	}

	/**
	 * Set socket timeout in millisecond
	 * 
	 * @param _sock_timeout
	 * @return this handler
	 */
	protected ServiceHandler setSocketTimeout(int _sock_timeout) {
		socket_timeout = _sock_timeout;
		return this;
	}

	/**
	 * 
	 * @param method
	 *            Request param Can be GET, POST
	 * @return Http Response
	 */
	protected String makeServiceCall(int method) {
		try {
			// The two-argument call catches timeouts itself, so this catch only satisfies its
			// declared throws.
			return_reponse = makeServiceCall(method, null);
		} catch (ConnectTimeoutException | SocketTimeoutException e) {
			e.printStackTrace();
			http_error = e.getMessage();
		}
		return return_reponse;
	}

	/**
	 * 
	 * @param method
	 *            Request param
	 * @param params
	 *            Pass Data as arraylist with name and value
	 * @return Http Response
	 * @throws SocketTimeoutException 
	 * @throws ConnectTimeoutException 
	 */
	protected String makeServiceCall(int method, List<NameValuePair> params) throws ConnectTimeoutException, SocketTimeoutException {
		// A failed call returns null, not the body of an earlier call.
		response = null;
		try {
			// Timeouts are in milliseconds, 60000 by default. They are read here on every call, so
			// setters affect the next call.
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connection_timeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socket_timeout);
			// DefaultHttpClient for either GET or POST
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = null;

			// Checking http request method type: 2 = POST, 1 = GET
			if (method == 2) {
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}
				httpResponse = httpClient.execute(httpPost);

			} else if (method == 1) {
				String get_url = url;
				if (params != null) {
					String paramString = URLEncodedUtils.format(params, "utf-8");
					get_url += "?" + paramString;
				}
				// A fresh HttpGet carries the final url. Its headers are copied from the template
				// filled by addHeader.
				HttpGet _httpGet = new HttpGet(get_url);
				_httpGet.setHeaders(httpGet.getAllHeaders());
				httpResponse = httpClient.execute(_httpGet);
			}
			// Any method other than 1 or 2 leaves httpResponse null. The resulting exception is
			// caught below and recorded in http_error.
			response = EntityUtils.toString(httpResponse.getEntity());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			http_error = e.getMessage();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			http_error = e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			http_error = e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			http_error = e.getMessage();
		}
		return response;
	}
}
