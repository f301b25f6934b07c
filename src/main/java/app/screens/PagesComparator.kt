package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem

/** Orders pages by rendered title, ignoring case. */
class PagesComparator(private val kind: Int) : Comparator<PagesDataItem> {
    override fun compare(o1: PagesDataItem, o2: PagesDataItem): Int =
        (o1.title?.rendered ?: "").compareTo(o2.title?.rendered ?: "", true)
}
