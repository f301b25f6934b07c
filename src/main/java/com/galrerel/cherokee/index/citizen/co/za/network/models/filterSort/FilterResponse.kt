package com.galrerel.cherokee.index.citizen.co.za.network.models.filterSort

/** A product attribute with its terms, for filtering. */
data class FilterResponse(var id: Long? = null, var name: String? = null, var slug: String? = null, var terms: List<FilterTerm>? = null)

data class FilterTerm(var id: Long? = null, var name: String? = null, var slug: String? = null)
