package app.ui.list

import android.view.View
import app.screens.GalleryFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

/** A thumbnail tapped: the pager turns to that image (which picks it among the thumbnails too). */
class ImageClickListener(
    private val fragment: GalleryFragment,
    private val position: Int,
    private val images: List<Image>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.viewPager.setCurrentItem(position, true)
    }
}
