package app.auth

import android.content.Context
import android.content.SharedPreferences

/** The session's key/value store: the token, the user, the cached categories and places. */
class AuthPrefs(context: Context, name: String) {
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor? = null

    /** Stages a value; apply() writes what is staged. */
    fun put(key: String, value: Any?) {
        val e = editor ?: preferences.edit().also { editor = it }
        when (value) {
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            else -> e.putString(key, value.toString())
        }
    }

    fun apply() {
        editor?.apply()
        editor = null
    }

    /** Writes one value at once. */
    fun commit(key: String, value: Any?) {
        put(key, value)
        apply()
    }

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
