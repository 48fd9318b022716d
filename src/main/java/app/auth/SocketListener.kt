package app.auth

import okhttp3.WebSocketListener

/** Listens on AuthApi's web socket, which the server defines no messages for. */
class SocketListener : WebSocketListener()
