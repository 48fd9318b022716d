package com.raltetra.fetanuser.model

/**
 * Only title, body, image and topic lack defaults and must be given.
 */
data class Notification(
    var localid: Int? = null,
    var title: String,
    var body: String,
    var image: String,
    var topic: String,
    var id: Int = 0,
    var seen : Boolean = false
)
