package app.screens

/** Posted on the product photo pager: kind 0 scrolls it smoothly to [index], any other kind jumps there. */
class ViewPagerScrollRunnable(
    private val owner: ProductDetailsFragment,
    private val index: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        owner.binding.viewPager.setCurrentItem(index, kind == 0)
    }
}
