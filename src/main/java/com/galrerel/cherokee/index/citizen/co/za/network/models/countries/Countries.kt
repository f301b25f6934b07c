package com.galrerel.cherokee.index.citizen.co.za.network.models.countries

/** Countries the store ships or bills to, with their states. */
class CountryData : ArrayList<CountryDataItem>()

data class CountryDataItem(var code: String = "", var name: String = "", var states: List<State> = emptyList())

data class State(var code: String = "", var name: String = "")
