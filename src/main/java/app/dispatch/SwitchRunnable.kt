/*
 * Runs one of three UI updates that callers post for later, picked by the action code: moving the
 * gallery pager to a selected image, showing a chosen image on the product details screen, or
 * putting search results into the search adapter. Action 2 holds most of the logic. If the current
 * product already has the image, it scrolls the pager to that image. If not, it builds a new list
 * with the image at the front and resets the pager to position 0. Both paths publish the same list
 * and index to the gallery view model.
 */
package app.dispatch

import app.screens.GalleryFragment
import app.screens.ProductDetailsFragment
import app.screens.SearchFragment
import app.screens.ViewPagerResetRunnable
import app.screens.ViewPagerScrollRunnable
import app.ui.list.ProductPhotoAdapter
import app.ui.list.SearchResultsAdapter

import app.viewmodels.GalleryViewModel
import app.viewmodels.ProductDetailsState

import androidx.viewpager2.widget.ViewPager2

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentGalleryBinding
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel

/**
 * Runnable that performs one of several deferred actions, chosen by [action],
 * on [target] with [argument].
 */
public class SwitchRunnable(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch casts target and argument to its own types, so a pair that does not match the
     * action throws ClassCastException here. Any other action does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val argument = this.argument
        val target = this.target
        when (action) {
            1 -> {
                val fragment = target as GalleryFragment
                // The pager is moved first, then selectImage updates the rest of the gallery for
                // the same index.
                val viewPager: ViewPager2 = (fragment.requireBinding() as FragmentGalleryBinding).viewPager
                val model = argument as ProductDetailsImageModel
                viewPager.currentItem = model.selectedImage
                fragment.selectImage(model.selectedImage, fragment.productImages)
            }
            2 -> {
                // Here the target is the list and the argument is the fragment, the reverse of
                // actions 1 and 3. Only the first element is read, so an empty list makes first()
                // throw NoSuchElementException.
                val list = target as ArrayList<*>
                val fragment = argument as ProductDetailsFragment
                val image = (list.first() as Value).image
                // A missing image maps to -1, which ends this action without any change.
                val id = image?.id ?: -1L
                if (id != -1L) {
                    val images = (fragment.requireViewModel() as ProductDetailsState).currentProduct().images
                    if (images != null) {
                        // Show the selected image if the product already has it
                        var found = false
                        // Counts positions in images so the pager can scroll to the match; for
                        // example, a match on the third item posts a scroll to index 2.
                        var index = 0
                        for (item in images) {
                            if (item.id == id) {
                                found = true
                                // Failures while updating the adapter, pager or view model are
                                // printed and swallowed. found is already true, so the image is
                                // not also added to the front.
                                try {
                                    val adapter: ProductPhotoAdapter = fragment.adapter
                                    adapter.updateList(images)
                                    (fragment.requireBinding() as FragmentProductDetailsBinding).viewPager
                                        .post(ViewPagerScrollRunnable(fragment, index, 0))
                                    val galleryViewModel: GalleryViewModel = fragment.galleryViewModel
                                    galleryViewModel.imageModel.value = ProductDetailsImageModel(index, images)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Stops at the first matching id, so duplicate ids resolve to the
                                // earliest position.
                                break
                            }
                            index++
                        }
                        // Otherwise put it in front of the product's images
                        val firstImage = (list.first() as Value).image
                        if (!found && firstImage != null) {
                            // Copies the list so the product's own images stay as they were. For
                            // example, three images become four, with the selected one at index 0
                            // and the rest shifted by one.
                            val newImages = ArrayList(images)
                            newImages.add(
                                0,
                                Image(
                                    firstImage.alt,
                                    firstImage.date_created,
                                    firstImage.date_created_gmt,
                                    firstImage.date_modified,
                                    firstImage.date_modified_gmt,
                                    firstImage.id,
                                    firstImage.name,
                                    firstImage.src,
                                    null,
                                    firstImage.src
                                )
                            )
                            val adapter: ProductPhotoAdapter = fragment.adapter
                            adapter.updateList(newImages)
                            (fragment.requireBinding() as FragmentProductDetailsBinding).viewPager
                                .post(ViewPagerResetRunnable(fragment, 0))
                            val galleryViewModel: GalleryViewModel = fragment.galleryViewModel
                            galleryViewModel.imageModel.value = ProductDetailsImageModel(0, newImages)
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as SearchFragment
                val list = argument as ArrayList<Any?>
                val adapter: SearchResultsAdapter? = fragment.searchAdapter
                // If there is no adapter yet, the results are dropped.
                if (adapter != null) {
                    // The adapter is given the list itself, not a copy, and notifyDataSetChanged
                    // redraws every row because no diff is computed.
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
