/*
 * Stores a successful countries response through ApiData as a list of CountryDataItem; null,
 * failed or other results are ignored.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem

class CountriesCallback(
    val fragment: androidx.fragment.app.Fragment
) : (Resource<*>?) -> Unit {

    override fun invoke(it: Resource<*>?) {
        when (it) {
            is Resource.Success -> {
                // The cast is unchecked, so the element types are not verified at this point.
                ApiData.instance.setCountries(
                    fragment.requireContext(),
                    it.value as List<CountryDataItem?>
                )
            }
            else -> {}
        }
    }
}
