/*
 * Carries the text message of a password-reset answer, empty by default.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.forgotPassword

data class ForgotPasswordData(val message: String = "")
