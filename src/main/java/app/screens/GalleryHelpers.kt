package app.screens

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.BaseFragment
import coil.load
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** A LiveData observer that hands each value to [fn]. */
class FunctionObserver<T>(private val fn: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = fn(value)
}

/** The gallery's close button: kind 3 closes the gallery. */
class CancelClickListener(private val fragment: BaseFragment<*, *, *>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 3) fragment.handleBack()
    }
}

/** One full-size page of the gallery pager. */
class GalleryFragmentImageBind(private val fragment: GalleryFragment) : (Int, Image, List<Image>, View) -> Unit {
    override fun invoke(position: Int, image: Image, images: List<Image>, itemView: View) {
        itemView.findViewById<ImageView>(R.id.galleryImageView).load(image.src.ifEmpty { image.medium }) {
            placeholder(AMSThemeColorUtils.getPlaceHolderImage())
        }
    }
}

/** One thumbnail: the picked image shows fully, the others faded. */
class GalleryThumbnailImageBind(private val fragment: GalleryFragment) : (Int, Image, List<Image>, View) -> Unit {
    override fun invoke(position: Int, image: Image, images: List<Image>, itemView: View) {
        ImageBindLambda(fragment).invoke(position, image, images, itemView)
        itemView.alpha = if (image.isSelected) 1f else 0.4f
    }
}

/** Paging through the pager picks the same image among the thumbnails and scrolls them to it. */
class GalleryPageChangeCallback(private val fragment: GalleryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.selectImage(position, fragment.productImages)
        fragment.binding.rvAllProductImages.scrollToPosition(position)
    }
}

/** Scrolls the thumbnails so the picked one shows, one thumbnail width in from the start. */
class ThumbnailScroller(
    private val layoutManager: LinearLayoutManager,
    private val model: ProductDetailsImageModel,
    private val itemWidth: Int,
) : Runnable {
    override fun run() = layoutManager.scrollToPositionWithOffset(model.selectedImage, itemWidth)
}
