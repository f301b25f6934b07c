package com.galrerel.cherokee.index.citizen.co.za.network.models.forgotPassword

data class ForgotPasswordData(var message: String? = null)
