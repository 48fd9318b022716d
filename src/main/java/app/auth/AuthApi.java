package app.auth;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import io.socket.client.Socket;
import java.util.HashMap;
import okhttp3.WebSocket;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds shared login state in statics, so every caller sees the same token, socket and connection
 * flags.
 */
public final class AuthApi {
    public static final AuthApi instance = new AuthApi();
    public static String token = null;
    public static Socket _socket = null;
    public static final String socketLogPrefix = "SOCKET -> ";
    public static boolean connected = false;
    public static WebSocket wsSocket = null;
    public static SocketListener wsListener = null;

    static {
        new HashMap<String, String>();
    }

    public final void loginWithOtp(String username, String otp, String hash,
                                    JsonHttpResponseHandler callback
    ) {
        RequestParams params = new RequestParams();
        params.put("strategy","otp");
        params.put("username", username);
        params.put("otp", otp);
        params.put("hash", hash);

        // Sends the OTP credentials as form parameters with strategy "otp"; the callback receives
        // the response.
        HttpApi.instance.postRequest("/authentication", params, callback);
    }

    /**
     * Never returns null: while _socket is unset, this call ends in a throw instead.
     */
    public final Socket getSocket(){
        final Socket socket = _socket;
        if (null == socket) {
            Intrinsics.throwUninitializedPropertyAccessException("_socket");
            throw null;
        }
        return socket;
    }
}
