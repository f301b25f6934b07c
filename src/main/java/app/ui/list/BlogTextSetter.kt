/*
 * Sets one blog row's text from a String: kind 0 fills the title and any other kind fills the
 * date.
 */
package app.ui.list

class BlogTextSetter(
    val holder: BlogDetailViewHolder,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> holder.binding.tvBlogTitle.text = p1 as String
            else -> holder.binding.tvBlogDate.text = p1 as String
        }
    }
}
