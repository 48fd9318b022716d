/*
 * Holds a user id and a token string; both must be given when constructed.
 */
package com.raltetra.fetanuser.model.create

data class FCMTokenUpdate(
    var userId: Int,
    var token: String
) {
}
