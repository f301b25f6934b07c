/*
 * Binds one gallery cell by loading the image's thumbnail into its ImageView with a themed
 * placeholder, then sets a click listener given the fragment, position and full list.
 */
package app.screens

import android.view.View
import android.widget.ImageView
import app.ui.list.ImageClickListener
import coil.Coil
import coil.request.ImageRequest
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Image

internal class ImageBindLambda(private val `this$0`: GalleryFragment) : Function4<Int, Image, List<Image>, View, Unit> {
    override fun invoke(position: Int, data: Image, dataList: List<Image>, itemView: View) {
        val imageView = itemView.findViewById<ImageView>(R.id.galleryImageView)!!
        val path = data.thumbnail
        val imageLoader = Coil.imageLoader(imageView.context)
        // Because the request targets the view itself, Coil shows the placeholder and then the
        // loaded image on it asynchronously once enqueued.
        val request = ImageRequest.Builder(imageView.context).data(path).target(imageView)
        request.placeholder(AMSThemeColorUtils.getPlaceHolderImage())
        imageLoader.enqueue(request.build())
        imageView.setOnClickListener(ImageClickListener(`this$0`, position, dataList))

    }
}
