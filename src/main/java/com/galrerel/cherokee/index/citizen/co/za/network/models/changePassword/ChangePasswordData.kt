/*
 * Holds the message text of a password-change answer, or null when it is absent.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.changePassword

data class ChangePasswordData(val message: String? = null)
