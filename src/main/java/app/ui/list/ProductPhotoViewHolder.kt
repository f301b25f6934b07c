package app.ui.list

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.screens.ProductShimmerLambda
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemProductDetailPhotoBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

/** One page of the product's photo pager. */
class ProductPhotoViewHolder(val binding: LayoutItemProductDetailPhotoBinding) : RecyclerView.ViewHolder(binding.root)

/** Ends the page's shimmer once its photo has loaded or failed (the placeholder then stays). */
class ProductPhotoListener(private val holder: ProductPhotoViewHolder, private val placeholder: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = stopShimmer()

    override fun onError(request: ImageRequest, result: ErrorResult) {
        holder.binding.ivProduct.setImageResource(placeholder)
        stopShimmer()
    }

    private fun stopShimmer() {
        holder.binding.shimmerViewContainer.stopShimmer()
        holder.binding.shimmerViewContainer.visibility = android.view.View.GONE
    }
}

/** A photo tapped: hands its position and the images to the product screen (which opens the gallery). */
class ProductImageClick(
    private val onPhotoClick: ProductShimmerLambda,
    private val position: Int,
    private val images: ArrayList<Image>,
) {
    fun invoke() = onPhotoClick(position, images)
}
