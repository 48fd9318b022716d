/*
 * An empty function that awaitClose runs, so closing the channel does no cleanup.
 */
package app.auth

object NoOpFunction: () -> Unit {
    override fun invoke() {}
}
