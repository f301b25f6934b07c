package app.utils

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppData
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/** App-wide settings. */
object AppConfig {
    /** Keep what the store sends in the local database and serve it from there when offline. */
    var useDatabase: Boolean = true

    /** Preload the store data in the background when the app flow starts over. */
    var shouldPreload: Boolean = false

    /** The store's settings as last loaded. */
    val defaultData get() = ApiData.getInstance().defaultData

    /** Whether the app was online at its last check. */
    var isOnline: Boolean = false

    /** A colour setting of the store as the UI library's colour model. */
    fun toColorModel(appData: AppData?): AMSColorModel =
        AMSColorModel(appData?.colors?.map { AMSColorItem(it.hex) })

    fun toTextColorModel(appData: AppData?): AMSColorModel? = appData?.let { toColorModel(it) }
}
