/*
 * When a blog image loads, this fixes the row's image view height to a share of its width, for
 * example 568 pixels for a 1000-pixel-wide view.
 */
package app.ui.list

import coil.request.ImageRequest
import coil.request.SuccessResult

class BlogImageListener(val holder: BlogDetailViewHolder) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        val binding = holder.binding
        val root = binding.ivBlog
        // Height is bounded to 0.568 of the image width
        val width = (root.width * 0.568).toInt()
        root.minimumHeight = width
        root.maxHeight = width
    }
}
