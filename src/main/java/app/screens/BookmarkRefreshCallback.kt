package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import app.viewmodels.DetailsViewModel as ProfileStateFlow

/**
 * Reloads the stored bookmarks into the profile view model before redrawing, so the refreshed
 * adapter shows current bookmarks. The casts require a ProfileStateFlow view model and a
 * FragmentDetailsBinding.
 */
class BookmarkRefreshCallback(private val fragment: PostDetailFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val viewModel = fragment.viewModel as ProfileStateFlow
        viewModel.bookmarkData =
            ApiData.getInstance().getBookmarkData(fragment.requireContext())
        (fragment.binding as FragmentDetailsBinding).amsPageView.refreshAdapter()
        fragment.onRefreshButtonClick()
    }
}
