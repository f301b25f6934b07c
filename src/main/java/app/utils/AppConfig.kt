package app.utils

/** App-wide settings. */
object AppConfig {
    /** Keep what the store sends in the local database and serve it from there when offline. */
    var useDatabase: Boolean = true

    /** Preload the store data in the background when the app flow starts over. */
    var shouldPreload: Boolean = false
}
