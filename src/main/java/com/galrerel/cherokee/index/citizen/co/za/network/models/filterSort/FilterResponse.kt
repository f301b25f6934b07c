package com.galrerel.cherokee.index.citizen.co.za.network.models.filterSort

/** A product attribute with its terms, for filtering. */
data class FilterResponse(val id: Long? = null, val name: String? = null, val slug: String? = null, val terms: List<FilterTerm>? = null)

data class FilterTerm(val id: Long? = null, val name: String? = null, val slug: String? = null)
