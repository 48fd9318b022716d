package com.raltetra.fetanuser.model

import app.network.ApiClient

data class Uploads(
    var id: Int? = null,
    var path: String? = null,
    var name: String? = null,
    var userId: Int? = null,
    var itemId: Int? = null,
    var storeId: Int? = null,
    var variantId: Int? = null,
    var weight: Int = 0
) {
    /**
     * A null path is concatenated as the text "null", giving a URL ending in "/null".
     */
    fun getFullPath(): String {
        return ApiClient.baseUrl + "/" + path
    }
}
