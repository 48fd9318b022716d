/*
 * Carries nullable ids and an integer weight, defaulting to zero.
 */
package com.raltetra.fetanuser.model.create

data class UploadBody(
    var userId: Int? = null,
    var itemId: Int? = null,
    var storeId: Int? = null,
    var variantId: Int? = null,
    var weight: Int = 0,
)
