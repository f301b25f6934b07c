/*
 * After an image request succeeds, sets the image view's minimum height to its current width, so
 * the view is at least as tall as it is wide.
 */
package app.screens

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class ImageSuccessListener(
    private val imageView: ImageView,
) : ImageRequest.Listener {
    override fun onSuccess(imageRequest: ImageRequest, successResult: SuccessResult) {
        // Keeps the listener's default success handling before changing the size.
        super.onSuccess(imageRequest, successResult)
        // Uses the width measured at that moment. Before layout the width is 0, so the minimum
        // height stays 0.
        imageView.minimumHeight = imageView.width
    }
}
