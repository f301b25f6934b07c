package app.screens

import app.utils.AppConfig
import kotlinx.coroutines.CoroutineScope

/** Skip-launch on a store switch: the new store's data is preloaded when the app flow starts over. */
class SkipLaunchCoroutine(private val fragment: MultiSiteFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppConfig.shouldPreload = true
    }
}
