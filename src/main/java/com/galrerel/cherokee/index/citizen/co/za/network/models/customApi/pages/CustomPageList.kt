package com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages

/** Terms of a custom taxonomy, listed as pages. */
class CustomPageList : ArrayList<CustomPageListItem>()

data class CustomPageListItem(
    var children: Any? = null,
    var filter: String? = null,
    var count: Int? = null,
    var description: String? = null,
    var id: Int? = null,
    var term_id: Long? = null,
    var link: String? = null,
    var meta: Any? = null,
    var name: String? = null,
    var parent: Int? = null,
    var slug: String? = null,
    var taxonomy: String? = null
)
