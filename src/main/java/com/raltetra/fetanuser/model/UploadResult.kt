/*
 * Wraps a JSON body whose data key holds a list of Uploads.
 */
package com.raltetra.fetanuser.model

data class UploadResult (
    var data: List<Uploads>? = null
)
