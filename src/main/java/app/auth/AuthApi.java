/*
 * Holds the app's auth networking as static state on one shared instance: an OTP login request
 * sent as form fields to the /authentication endpoint through HttpApi, and a socket.io connection
 * used for server calls and event listeners. connect replaces any current socket with a new one
 * authenticated by the given token. emit and on both go through getSocket, so connect must run
 * first, and after disconnect they throw until connect is called again.
 */
package app.auth;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.network.ApiClient;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.net.URI;
import java.util.Collections;
import org.json.JSONObject;
import okhttp3.WebSocket;

import kotlin.UninitializedPropertyAccessException;

public final class AuthApi {
    public static final AuthApi instance = new AuthApi();
    public static String token = null;
    public static Socket _socket = null;
    public static final String socketLogPrefix = "SOCKET -> ";
    public static boolean connected = false;
    public static WebSocket wsSocket = null;
    public static SocketListener wsListener = null;

    public final void loginWithOtp(String username, String otp, String hash,
                                    JsonHttpResponseHandler callback
    ) {
        RequestParams params = new RequestParams();
        params.put("strategy","otp");
        params.put("username", username);
        params.put("otp", otp);
        params.put("hash", hash);

        // The reply, whether success or failure, goes only to the caller's callback; this method
        // does not read it.
        HttpApi.instance.postRequest("/authentication", params, callback);
    }

    /** Opens the chat socket as the user of this token (the server reads it from the handshake). */
    public final void connect(String accessToken) {
        // Closing the previous socket first keeps at most one live connection in _socket, even
        // when connect is called twice.
        disconnect();
        _socket = IO.socket(URI.create(ApiClient.baseUrl), IO.Options.builder()
                .setAuth(Collections.singletonMap("token", accessToken)).build());
        _socket.connect();
    }

    public final void disconnect() {
        if (_socket != null) _socket.disconnect();
        _socket = null;
    }

    /** A Feathers call over the socket, e.g. emit("create", "messages", data, ack). */
    public final void emit(String event, String path, JSONObject data, Ack ack) {
        getSocket().emit(event, path, data, ack);
    }

    public final void on(String event, Emitter.Listener listener) {
        getSocket().on(event, listener);
    }

    public final Socket getSocket(){
        final Socket socket = _socket;
        if (null == socket) {
            // Reached whenever _socket is null, that is before the first connect or after
            // disconnect.
            throw new UninitializedPropertyAccessException("lateinit property _socket has not been initialized");
        }
        return socket;
    }
}
