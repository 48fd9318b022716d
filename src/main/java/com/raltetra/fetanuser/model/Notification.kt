/*
 * Room entity for a saved notification; Room generates localid on insert when it is null, while id
 * stays a separate field defaulting to 0.
 */
package com.raltetra.fetanuser.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Notification(
    @PrimaryKey(autoGenerate = true) var localid: Int? = null,
    var title: String,
    var body: String,
    var image: String,
    var topic: String,
    var id: Int = 0,
    var seen : Boolean = false
)
