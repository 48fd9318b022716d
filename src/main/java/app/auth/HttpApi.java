/*
 * Sends POST requests through one shared AsyncHttpClient, building the URL by appending the given
 * path to ApiClient.baseUrl with no separator added, so callers pass paths such as
 * "/authentication".
 */
package app.auth;

import app.network.ApiClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

// Using Android Async-Http library
public final class HttpApi {
    public static final HttpApi instance = new HttpApi();
    public static final AsyncHttpClient client = new AsyncHttpClient();

    public final void postRequest(String urlPath, RequestParams params, AsyncHttpResponseHandler handler){

        client.post(ApiClient.baseUrl + urlPath, params, handler);
    }

}
