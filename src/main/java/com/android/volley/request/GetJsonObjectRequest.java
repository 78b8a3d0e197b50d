/*
 * Sends a Volley request carrying the caller's parameter map and turns the response body into a
 * JSONObject. The constructor sets a retry policy. parseNetworkResponse decodes the bytes as UTF-8
 * and parses them. Success goes to the listener through deliverResponse; decoding or JSON failures
 * go to the error listener as a ParseError.
 */
package com.android.volley.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJsonObjectRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> mListener;

    private Map<String, String> params;

    public GetJsonObjectRequest(int method, String url, Response.Listener<JSONObject> response, Response.ErrorListener listener,
			Map<String, String> params) {
		super(method, url, listener);
		// 10000 ms timeout, one retry, backoff multiplier 1; in standard Volley the retry's
		// timeout grows by timeout times multiplier, so it gets 20000 ms.
		setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
		this.mListener = response;
		this.params = params;
	}

	/**
	 * GET params
	 */
	@Override
	protected Map<String, String> getParams() {
		// The map is returned as given, and may be null.
		return params;
	};

	public byte[] getBody() throws com.android.volley.AuthFailureError {
		return super.getBody();
	};

	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		Response<JSONObject> returnResponse = null;
		try {
			// The charset is fixed at UTF-8, whatever the Content-Type header says.
			String jsonString = new String(response.data, "UTF-8");
			returnResponse = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			returnResponse = Response.error(new ParseError(e));
		} catch (JSONException je) {
			// An empty or malformed body ends up here, for example "" or an HTML error page.
			returnResponse = Response.error(new ParseError(je));
		}
		return returnResponse;
	}

	/**
	 * mListener must be non-null here, because the constructor stores it unchecked.
	 */
	@Override
	protected void deliverResponse(JSONObject response) {
		// jsonobject option
		mListener.onResponse(response);
	}
}
