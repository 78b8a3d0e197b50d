/*
 * Builds a Volley request that adds caller-supplied HTTP headers and a parameter map, then parses
 * the response body as a UTF-8 JSONObject. Unlike GetJsonObjectRequest, it sets no retry policy,
 * so the Request default applies. Volley reads getHeaders and getParams while building the call.
 * Afterwards, parseNetworkResponse produces either a success carrying cache metadata or a
 * ParseError. Only a success reaches deliverResponse and the listener; errors go to the error
 * listener given to the constructor.
 */
package com.android.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJsonObjectWithHeaderRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> mListener;

    private Map<String, String> headers;
    private Map<String, String> params;

    public GetJsonObjectWithHeaderRequest(int method, String url, Response.Listener<JSONObject> response, Response.ErrorListener listener,
                                          Map<String, String> headers,Map<String, String> params) {
        super(method, url, listener);
        this.mListener = response;
        this.params = params;
        this.headers = headers;

    }

    /**
     * 要将头信息塞进来
     */
    @Override
    public Map<String, String> getHeaders() {
        // Returns the caller's map itself, not a copy, so later changes by the caller affect any
        // request that has not yet been sent.
        return headers;
    }

    /**
     * GET params
     */
    @Override
    protected Map<String, String> getParams() {
        // Request.getBody encodes this map when the method sends a body; the map may be null.
        return params;
    }

    ;

    public byte[] getBody() throws AuthFailureError {
        return super.getBody();
    }

    ;

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> returnResponse = null;
        try {
            // The body is always decoded as UTF-8, ignoring any charset the server declares.
            String jsonString = new String(response.data, "UTF-8");
            // The cache entry is built from the response headers, so cache behaviour follows the
            // server's Cache-Control and Expires.
            returnResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            returnResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A body that is not a JSON object, including an empty one, becomes a ParseError.
            returnResponse = Response.error(new ParseError(je));
        }
        return returnResponse;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // jsonobject option
        mListener.onResponse(response);
    }
}
