/*
 * Toggles one attribute value on the product details screen when invoked with no arguments. The
 * shared previousColor ref holds a packed color, and comparing it with the fragment's
 * selectedColor picks the branch. On a match the value is removed from the view model's
 * selectedAttributes, the color is reset, and the attribute list and image pager are rebuilt from
 * the current product. Otherwise, when selected is true, the value replaces any earlier pair with
 * the same attribute name and a variation check runs.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.viewmodels.ProductDetailsState
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.productDetail.ProductDetailsImageModel
import io.sentry.Sentry
import kotlin.jvm.internal.Ref

// Deselects the attribute value when it is already highlighted, otherwise selects it.
class AttributeToggleAction(
    val previousColor: Ref.LongRef,
    val fragment: ProductDetailsFragment,
    val attribute: Attribute,
    val value: String,
    val selectedState: MutableState<String>,
    val selected: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        // The long stores the packed color value, so converting it back to ULong rebuilds the same
        // Color for an exact comparison.
        if (Color(previousColor.element.toULong()) == fragment.selectedColor) {
            (fragment.viewModel as ProductDetailsState).selectedAttributes
                .remove(Pair(attribute.name.toString(), value))
            // Writing the default color back into the shared ref means the next invoke no longer
            // matches selectedColor and takes the select branch.
            previousColor.element = fragment.defaultColor.value.toLong()
            selectedState.value = ""
            attribute.defaultSelectedValue = ""
            // The double-bang throws if the current product has no attributes list.
            fragment.attributesAdapter?.updateItems(
                (fragment.viewModel as ProductDetailsState).currentProduct().attributes!!
            )
            // Any exception from the image reset is reported to Sentry and printed, not rethrown,
            // so the deselect above still stands.
            try {
                fragment.adapter.updateList(
                    (fragment.viewModel as ProductDetailsState).currentProduct().images ?: ArrayList()
                )
                (fragment.binding as FragmentProductDetailsBinding).viewPager
                    .post(ViewPagerResetRunnable(fragment, 2))
                // Index 0 points the gallery model at the first image of the current product.
                fragment.galleryViewModel.imageModel.setValue(
                    ProductDetailsImageModel(
                        0,
                        (fragment.viewModel as ProductDetailsState).currentProduct().images ?: ArrayList()
                    )
                )
            } catch (e: Exception) {
                Sentry.captureException(e)
                e.printStackTrace()
            }
        } else if (selected) {
            selectedState.value = value
            attribute.defaultSelectedValue = value
            // If the list holds ("Size", "M") and "L" is chosen, ("Size", "M") is removed and
            // ("Size", "L") is added, so there is one pair per name.
            val sameAttribute = (fragment.viewModel as ProductDetailsState).selectedAttributes
                .filter { it.first == attribute.name.toString() }
            // Only the first match is removed, which is enough while this path is the only one
            // adding pairs.
            if (sameAttribute.isNotEmpty()) {
                (fragment.viewModel as ProductDetailsState).selectedAttributes.remove(sameAttribute[0])
            }
            (fragment.viewModel as ProductDetailsState).selectedAttributes
                .add(Pair(attribute.name.toString(), value))
            fragment.attributesAdapter?.updateItems(
                (fragment.viewModel as ProductDetailsState).currentProduct().attributes!!
            )
            val result = (fragment.viewModel as ProductDetailsState).checkVariation(fragment.requireContext())
            // showVariation runs only when the first part of the returned pair is true, and
            // receives the second part.
            if (result.first) {
                fragment.showVariation(0, result.second, (fragment.viewModel as ProductDetailsState).variationData)
            }
        }
    }
}
