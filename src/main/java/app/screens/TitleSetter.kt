/*
 * Callable that puts each string it receives on the category page list view as its title heading,
 * through the host fragment's FragmentCategoryBinding; both mode branches do the same.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCategoryBinding

class TitleSetter(private val host: CategoryPageListFragment, private val mode: Int) : (String) -> Unit {
    override fun invoke(title: String) {
        when (mode) {
            0 -> {
                val f = host
                val binding = f.getBinding() as FragmentCategoryBinding
                binding.amsPageListView.setTitleHeading(title)
            }
            else -> {
                val f = host
                val binding = f.getBinding() as FragmentCategoryBinding
                binding.amsPageListView.setTitleHeading(title)
            }
        }
    }
}
