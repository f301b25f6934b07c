package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

/**
 * Reloads the stored bookmarks into the profile view model before redrawing, so the refreshed
 * adapter shows current bookmarks. The cast requires a
 * FragmentDetailsBinding.
 */
class BookmarkRefreshCallback(private val fragment: PostDetailFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val viewModel = fragment.viewModel
        viewModel.bookmarkData =
            ApiData.getInstance().getBookmarkData(fragment.requireContext())
        (fragment.binding as FragmentDetailsBinding).amsPageView.refreshAdapter()
        fragment.onRefreshButtonClick()
    }
}
