package com.raltetra.fetanuser.model

import com.google.gson.annotations.SerializedName

/** The item a chat message is about. */
data class MessageAboutItem(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("imageUrl") var imageUrl: String = "",
    @SerializedName("images") var images: List<Uploads>? = null
)
