/*
 * Shows a product's photos in a list: each bind starts a shimmer, sets the image ratio and scale
 * type from the theme's product settings in DefaultData, loads the photo with Coil, and wires a
 * debounced click. updateList swaps the backing list wholesale, and ProductPhotoListener receives
 * the holder and placeholder for each network load.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.screens.ProductShimmerLambda
import coil.imageLoader
import coil.request.ImageRequest
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemProductDetailPhotoBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import io.sentry.android.core.SentryLogcatAdapter

class ProductPhotoAdapter(
    var images: ArrayList<Image>,
    val defaultData: DefaultData,
    val onImageClicked: ProductShimmerLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<Image>) {
        // Logged at error level on every update, including empty lists.
        SentryLogcatAdapter.e("Adapter", "on list updated with list size ${list.size}")
        images = list
        // Rebinds every row because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductPhotoViewHolder).run {
            val item: Image = images[position]
            // Captures the list current at bind time; a later updateList does not change what this
            // row's click passes.
            val list = images
            val onPhotoClick: ProductShimmerLambda = onImageClicked
            val imageUrl: String = item.src
            binding.run {
                // The shimmer restarts on every bind, including rebinds of recycled rows.
                shimmerViewContainer.visibility = View.VISIBLE
                shimmerViewContainer.startShimmer()

                // Cloning copies the parent's current constraints so only the image ratio changes
                // when applied back.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clParent)

                // A null or empty setting gives "1:1"; any other string, say "4:3", is passed to
                // ConstraintSet unchecked.
                defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page.let {
                    if (it == null) {
                        constraintSet.setDimensionRatio(ivProduct.id, "1:1")
                    }
                    if (it != null) {
                        if (it.isNotEmpty()) {
                            constraintSet.setDimensionRatio(ivProduct.id, it)
                        } else {
                            constraintSet.setDimensionRatio(ivProduct.id, "1:1")
                        }
                    }
                }

                constraintSet.applyTo(binding.clParent)


                // Only the value 1 selects CENTER_CROP; null, 0 or any other value fits the image
                // inside the view.
                defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page.let {
                    if (it == null) {
                        ivProduct.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else if (it == 1) {
                        ivProduct.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        ivProduct.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }

                val placeholder = AMSThemeColorUtils.getPlaceHolderImage()
                ivProduct.run {
                    // An empty URL loads only the placeholder, with no listener attached.
                    if (imageUrl.isEmpty()) {
                        val request = ImageRequest.Builder(context).data(placeholder).target(this).build()
                        context.imageLoader.enqueue(request)
                    } else {
                        val request = ImageRequest.Builder(context).data(imageUrl).target(this)
                        request.placeholder(placeholder)
                        // The placeholder shows while loading; the listener gets this holder and
                        // the placeholder for the load's outcome.
                        request.listener(ProductPhotoListener(holder, placeholder))

                        val me = request.build()
                        context.imageLoader.enqueue(me)
                    }
                }

                with(AMSViewUtils) {
                    // Position and list are fixed at bind time, so the click reports the index
                    // this row had when bound.
                    ivProduct.setDebouncedClickListener {
                        ProductImageClick(
                            onPhotoClick,
                            position,
                            list
                        ).invoke()
                    }
                }
            }
        }
    }


    /**
     * Inflates the view binding without attaching to parent, leaving attachment to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductPhotoViewHolder(
            LayoutItemProductDetailPhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
