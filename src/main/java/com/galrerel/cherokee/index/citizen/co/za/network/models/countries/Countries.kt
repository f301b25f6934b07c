package com.galrerel.cherokee.index.citizen.co.za.network.models.countries

/** Countries the store ships or bills to, with their states. */
class CountryData : ArrayList<CountryDataItem>()

data class CountryDataItem(val code: String = "", val name: String = "", val states: List<State> = emptyList())

data class State(val code: String = "", val name: String = "")
