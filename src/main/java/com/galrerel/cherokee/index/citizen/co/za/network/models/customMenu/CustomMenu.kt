package com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu

/** A navigation menu (primary or secondary) with nested items. */
class CustomMenu : ArrayList<CustomMenuItem>()

data class CustomMenuItem(
    var ID: Int? = null,
    var title: String? = null,
    var type: String? = null,
    var `object`: String? = null,
    var object_id: String? = null,
    var url: String? = null,
    var post_type: String? = null,
    var children: List<CustomMenuItem>? = null
)
