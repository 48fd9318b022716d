/*
 * Wraps each value as an object holding its concrete class name under CLASSNAME and its own JSON
 * under DATA. deserialize reads that wrapper back, loads the class by name through getObjectClass
 * and deserializes DATA as that class. Both sides share these keys, so renaming one breaks reading
 * JSON already written.
 */
package com.raltetra.fetanuser.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

// Stores the runtime class name next to the serialized value so it can be restored as that class.
class InterfaceAdapter<T> : JsonSerializer<T>, JsonDeserializer<T> {
    companion object {
        private const val CLASSNAME = "CLASSNAME"
        private const val DATA = "DATA"
    }

    @Throws(JsonParseException::class)
    override  fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): T {
        val jsonObject = jsonElement.asJsonObject
        // The wrapper must hold CLASSNAME as a string primitive, or this cast throws before any
        // class lookup.
        val prim = jsonObject[CLASSNAME] as JsonPrimitive
        val className = prim.asString
        val klass = getObjectClass(className)
        val element = jsonObject[DATA]
        return jsonDeserializationContext.deserialize(element, klass)
    }


    override fun serialize(src: T?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement{
        val result = JsonObject()
        // A null src is recorded as java.lang.Object, since Any is that class on the JVM.
        result.addProperty(CLASSNAME, (src ?: Any())::class.java.name)
        result.add(DATA, context?.serialize(src))
        return result
    }
    @Throws(JsonParseException::class)
    fun getObjectClass(className: String): Class<*> {
        // This needs the fully qualified name that serialize wrote; an unknown class becomes a
        // JsonParseException with the same message.
        try {
            return Class.forName(className)
        } catch (exception: ClassNotFoundException) {
            throw JsonParseException(exception.message)
        }
    }
}
