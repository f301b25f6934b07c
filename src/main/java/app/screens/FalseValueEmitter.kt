package app.screens

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that passes `false` to the captured callback.
 */
internal class FalseValueEmitter(private val callback: (Boolean) -> Unit): suspend (CoroutineScope) -> Unit {
    /**
     * @param p1 unused
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The value passed is always false; the scope argument is ignored.
        callback.invoke(false);
    }

}
