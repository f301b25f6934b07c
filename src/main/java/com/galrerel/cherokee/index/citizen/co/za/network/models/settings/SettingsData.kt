package com.galrerel.cherokee.index.citizen.co.za.network.models.settings

/** The store's settings (tax, prices, ...), one id and value each. */
class SettingsData : ArrayList<SettingsDataItem>()

data class SettingsDataItem(val id: String = "", val value: Any? = null)
