package app.fragment.shimmer

/**
 * Load outcome: Success holds data, Failure holds an error, and Loading is one shared instance.
 * Kotlin callers write Resource.Loading as the value; Java callers write Resource.Loading.INSTANCE.
 */
sealed class Resource {
    class Success(@JvmField val data: Any? = null) : Resource()

    class Failure(@JvmField val error: Throwable) : Resource()

    object Loading : Resource()
}
