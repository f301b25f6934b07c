package com.galrerel.cherokee.index.citizen.co.za.network.models.initData

data class InitData(var status: Int? = null, var message: String? = null)
