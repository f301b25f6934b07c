/*
 * Passes a toggle value on to refresh, first resetting and reloading the fragment's refresh
 * controller when the value is true; both kinds run the same steps.
 */
package app.screens

class ToggleCallback(
    val listener: PostDetailFragment,
    val refresh: (Boolean) -> Unit,
    val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                if (value) {
                    listener.refreshController().reset()
                    listener.refreshController().load()
                }
                // refresh receives the value whether it is true or false.
                refresh(value)
            }
            else -> {
                if (value) {
                    listener.refreshController().reset()
                    listener.refreshController().load()
                }
                refresh(value)
            }
        }
    }
}
