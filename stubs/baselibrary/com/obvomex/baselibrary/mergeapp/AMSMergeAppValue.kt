// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.mergeapp

/** How the merge-app (store chooser) screen looks, and the stores' places for its map. */
class AMSMergeAppValue {
    /** One store's place; selectedBg and unselectedBg are the marker colours. */
    data class MapCoordinates(
        val is_parent: Int,
        val latitude: Double,
        val longitude: Double,
        val title: String?,
        val description: String?,
        val app_id: String?,
        val flaticonImage: String?,
        val selectedBg: String?,
        val unselectedBg: String?,
        val is_black_icon: Int,
    )

    private var title: String? = null
    private var mapEnabled = false
    private var showDistance = false
    private var titleEnabled = false
    private var mapLayout = 0
    private val locationPoints = mutableListOf<MapCoordinates>()

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? = title

    fun setMapEnabled(enabled: Boolean) {
        mapEnabled = enabled
    }

    fun isMapEnabled(): Boolean = mapEnabled

    fun setShowDistance(show: Boolean) {
        showDistance = show
    }

    fun setTitleEnabled(enabled: Boolean) {
        titleEnabled = enabled
    }

    fun isTitleEnabled(): Boolean = titleEnabled

    /** 0 shows the list, 1 the map (here: the list of places) above it. */
    fun setMapLayout(layout: Int) {
        mapLayout = layout
    }

    fun getLocationPoints(): MutableList<MapCoordinates> = locationPoints
}
