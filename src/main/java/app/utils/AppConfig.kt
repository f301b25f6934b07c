package app.utils

/** App-wide settings. */
object AppConfig {
    /** Keep what the store sends in the local database and serve it from there when offline. */
    var useDatabase: Boolean = true
}
