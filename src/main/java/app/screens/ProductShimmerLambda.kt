package app.screens

import com.obvomex.baselibrary.shimmerCompose.AMSShimmerCompose
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel
import androidx.compose.runtime.Composable
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

class ProductShimmerLambda(
    private val owner: ProductDetailsFragment,
    private val variant: Int
) : Function2<Any, Any, Unit> {
    /**
     * `variant` 0, 1 and 2 draw the same shimmer.
     */
    @Composable
    fun Content() {
        when (variant) {
            // Loading placeholders for the related product lists
            0, 1, 2 -> {
                AMSShimmerCompose.ProductListDetailsShimmer(
                    false,
                    "${owner.defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page}",
                    "${owner.defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page}"
                )
            }
        }
    }

    override fun invoke(param1: Any, param2: Any) {
        when (variant) {
            0, 1, 2 -> {}
            // Image tapped: open the gallery unless it is switched off in the settings
            else -> {
                // Only the gallery path reads the parameters: an Int position and an ArrayList of
                // the product's images.
                val position = param1 as Int
                val images = param2 as ArrayList<Image>

                // The gallery opens when the setting is missing (null) or 1. Any other value, such
                // as 0, makes the tap do nothing.
                when (owner.defaultData.theme?.app_settings?.product_settings?.show_images_in_gallery) {
                    null -> {
                        owner.galleryViewModel.imageModel.value = ProductDetailsImageModel(position, images)
                        owner.showFragment(GalleryFragment())
                    }
                    1 -> {
                        owner.galleryViewModel.imageModel.value = ProductDetailsImageModel(position, images)
                        owner.showFragment(GalleryFragment())
                    }
                }
            }
        }
    }
}
