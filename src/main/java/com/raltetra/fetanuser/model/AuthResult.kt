/*
 * Pairs an access token, defaulting to empty, with an optional User.
 */
package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

data class AuthResult(
    @SerializedName("accessToken")
    var accessToken: String? = "",
    @SerializedName("user")
    var user: User?=null
)
