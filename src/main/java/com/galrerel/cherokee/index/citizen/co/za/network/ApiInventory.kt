package com.galrerel.cherokee.index.citizen.co.za.network

/**
 * Where the store server is. The address is a setting: the system property "store.base.url"
 * (e.g. -Dstore.base.url=http://myshop.example), and tests and the start assign the fields.
 * The default data the server sends replaces BASE_URL_V1/V2 (DefaultDataFragment).
 */
object ApiInventory {
    /** The server's address without a trailing slash; "/api/default" is appended to it. */
    @JvmField
    var DEFAULT_BASE_URL_V2: String = (System.getProperty("store.base.url") ?: "http://localhost:8080").trimEnd('/')

    @JvmField
    var BASE_URL_V1: String = "$DEFAULT_BASE_URL_V2/"

    @JvmField
    var BASE_URL_V2: String = "$DEFAULT_BASE_URL_V2/"

    @JvmField
    var IS_BASE_V2_ENABLED: Boolean = false

    /** The admin service ("My apps"): the system property "store.admin.url", else the store. */
    @JvmField
    var ADMIN_BASE_URL: String = System.getProperty("store.admin.url") ?: "$DEFAULT_BASE_URL_V2/"

    /** The base URL requests are resolved against. */
    val baseUrl: String get() = if (IS_BASE_V2_ENABLED) BASE_URL_V2 else BASE_URL_V1
}
