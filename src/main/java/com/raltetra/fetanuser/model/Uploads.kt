/*
 * Room entity for an uploaded file linked to a user, item, store or variant; getFullPath turns its
 * relative path into a server URL.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.ApiClient

@Entity
data class Uploads(
    @PrimaryKey var id: Int? = null,
    var path: String? = null,
    var name: String? = null,
    var userId: Int? = null,
    var itemId: Int? = null,
    var storeId: Int? = null,
    var variantId: Int? = null,
    var weight: Int = 0
) {
    /**
     * With path "img/a.png" this returns ApiClient.baseUrl + "/img/a.png"; a null path is joined
     * as the text null.
     */
    fun getFullPath(): String {
        return ApiClient.baseUrl + "/" + path
    }
}
