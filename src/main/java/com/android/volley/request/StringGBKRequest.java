/*
 * Makes a Volley request whose response body is decoded as GBK text rather than UTF-8. The
 * caller's map is sent as request parameters. The decoded string reaches the listener along with
 * cache metadata from the response headers, and a missing charset becomes a ParseError.
 */
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringGBKRequest extends Request<String> {

    private Response.Listener<String> mListener;
    private Map<String, String> mMap;

    public StringGBKRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            Map mMap) {
        super(method, url, errorListener);
        mListener = listener;
        this.mMap = mMap;
    }

    @Override
    protected Map<String, String> getParams() {
        return mMap;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<String> returnResponse;
        try {
            // GBK is applied even when the response declares another charset, so UTF-8 Chinese
            // text would come out garbled.
            parsed = new String(response.data, "GBK");
            returnResponse = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Reached only if the runtime has no GBK charset.
            returnResponse = Response.error(new ParseError(e));
        }
        return returnResponse;
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
