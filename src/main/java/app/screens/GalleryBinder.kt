/*
 * Fills the gallery screen from an image model. It copies the model's images into the fragment's
 * list and gives that one list to both the full-size pager and the horizontal thumbnail strip, so
 * both show the same order. After the pager is laid out, it moves to the model's selected image.
 */
package app.screens

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel
import app.callbacks.GenericAdapter

class GalleryBinder(
    private val fragment: GalleryFragment,
) : (ProductDetailsImageModel) -> Unit {

    override fun invoke(t: ProductDetailsImageModel) {
        val selectedImgPos = t.selectedImage
        // A fresh copy of the model's list replaces the old one, so later changes to the model's
        // list do not reach the gallery.
        fragment.productImages.clear()
        fragment.productImages = ArrayList(t.imagesList)
        // Swiping is switched off when there is one image or none.
        fragment.binding.viewPager.isUserInputEnabled = fragment.productImages.size > 1
        fragment.binding.viewPager.adapter =
            GenericAdapter(2131558631, fragment.productImages,
                false,  app.screens.GalleryFragmentImageBind(fragment)
            )
        fragment.binding.viewPager.registerOnPageChangeCallback(GalleryPageChangeCallback(fragment))

        // Posting waits for the pager's layout with its new adapter, so the jump and selectImage
        // run once the page exists.
        fragment.binding.viewPager.post {
            fragment.binding.viewPager.setCurrentItem(selectedImgPos, false)
            fragment.selectImage(selectedImgPos, fragment.productImages)
        }
        // The empty lambda attaches one tab per page without setting any tab text or icon.
        TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPager) { _, _ -> }.attach()
        val gridLayoutManager = LinearLayoutManager(
            fragment.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        fragment.binding.rvAllProductImages.layoutManager = gridLayoutManager
        fragment.allProductImagesAdapter =
            GenericAdapter(2131558644, fragment.productImages, false,
                app.screens.GalleryThumbnailImageBind(fragment)
            )
        fragment.binding.rvAllProductImages.adapter = fragment.allProductImagesAdapter
        val horizontalSpacingInPixels =
            fragment.binding.rvAllProductImages.layoutManager as LinearLayoutManager
        // thumbnailSize is read in dp and converted to pixels for the current screen density.
        val spacingDimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, fragment.thumbnailSize,
            fragment.binding.rvAllProductImages.context.resources.displayMetrics
        ).toInt()
        // Width of one thumbnail: screen width per span minus the spacing per span
        val spanCountWithWidth =
            fragment.binding.rvAllProductImages.context.resources.displayMetrics.widthPixels / fragment.spanCount
        // For example, a 1080 px wide screen with spanCount 4 and 80 px of spacing gives 270 - 20
        // = 250 px.
        val spaceValue = spacingDimension / fragment.spanCount
        val itemWidth = spanCountWithWidth - spaceValue
        // The scroll runs after the strip's next layout pass, using its layout manager, the model
        // and the computed item width.
        fragment.binding.rvAllProductImages.post(ThumbnailScroller(horizontalSpacingInPixels, t, itemWidth))
    }
}
