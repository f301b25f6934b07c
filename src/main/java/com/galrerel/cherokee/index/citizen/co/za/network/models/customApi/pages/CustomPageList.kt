/*
 * Gson models of a list of taxonomy terms. children and meta are Any?, so Gson gives them as
 * generic lists, maps or primitives depending on the shape of the JSON.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.pages

/** Terms of a custom taxonomy, listed as pages. */
class CustomPageList : ArrayList<CustomPageListItem>()

data class CustomPageListItem(
    val children: Any? = null,
    val filter: String? = null,
    val count: Int? = null,
    val description: String? = null,
    val id: Int? = null,
    val term_id: Long? = null,
    val link: String? = null,
    val meta: Any? = null,
    val name: String? = null,
    val parent: Int? = null,
    val slug: String? = null,
    val taxonomy: String? = null
)
