/*
 * Request body that sends a Facebook access token, with strategy defaulting to "facebook".
 */
package com.raltetra.fetanuser.model

data class FacebookTokenCredential (
    val access_token: String,
    val strategy: String = "facebook"
) : JsonBody()
