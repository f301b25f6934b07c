package com.galrerel.cherokee.index.citizen.co.za.interfaces

/** The "my apps" screen as its view model reaches it. */
interface AllAppsListener {
    /** A request failed; msg is the server's message. */
    fun showError(msg: String)
}
