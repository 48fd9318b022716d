/*
 * Gson model of a chat message between two users, optionally about an item, carrying the sender,
 * recipient and item both as ids and as nested objects. The delivered and seen flags are read and
 * written through BooleanTypeAdapter, and type holds one of the string constants below.
 */
package com.raltetra.fetanuser.model

import com.raltetra.fetanuser.utils.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a message can be built with only the fields at hand; type defaults
 * to TYPE_GENERAL and seen to false.
 */
data class FetanMessage(
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("itemId")
    val itemId: Int? = null,
    @SerializedName("senderId")
    val senderId: Int? = null,
    @SerializedName("recipientId")
    val recipientId: Int? = null,
    @SerializedName("delivered")
    @JsonAdapter(BooleanTypeAdapter::class)
    val delivered: Boolean? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("replyTo")
    val replyTo: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("type")
    val type: String = TYPE_GENERAL,
    @SerializedName("seen")
    @JsonAdapter(BooleanTypeAdapter::class)
    val seen: Boolean = false,
    @SerializedName("sender")
    val sender: User? = null,
    @SerializedName("recipient")
    val recipient: User? = null,
    @SerializedName("item")
    val item: MessageAboutItem? = null
){
    /**
     * These are plain strings, so a type value outside this set is still accepted into type
     * without error.
     */
    companion object{
        const val TYPE_GENERAL = "general"
        const val TYPE_ORDER = "order"
        const val TYPE_COMPLIANT = "compliant"
        const val TYPE_SUPPORT = "support"
        const val TYPE_OFFER = "offer"
    }
}
