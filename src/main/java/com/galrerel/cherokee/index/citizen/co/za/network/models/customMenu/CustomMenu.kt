package com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu

/** A navigation menu (primary or secondary) with nested items. */
class CustomMenu : ArrayList<CustomMenuItem>()

data class CustomMenuItem(
    val ID: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val `object`: String? = null,
    val object_id: String? = null,
    val url: String? = null,
    val post_type: String? = null,
    val children: List<CustomMenuItem>? = null
)
