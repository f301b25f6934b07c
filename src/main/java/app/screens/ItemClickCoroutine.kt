package app.screens

import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import kotlinx.coroutines.CoroutineScope

/** A store switch: what the local database kept of the old store goes. */
class ItemClickCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.instance?.clearAllTables()
    }
}
