/*
 * Request body holding a JWT access token, with strategy defaulting to "jwt".
 */
package com.raltetra.fetanuser.model

data class JWTCredential(val accessToken: String, val strategy: String = "jwt"): JsonBody()
