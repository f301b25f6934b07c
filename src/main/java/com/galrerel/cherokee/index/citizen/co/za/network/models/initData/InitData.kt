/*
 * Pairs a nullable numeric status with a nullable message text.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.initData

data class InitData(val status: Int? = null, val message: String? = null)
