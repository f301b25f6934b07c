/*
 * Builds a predicate that keeps a country whose code equals the query. Modes 0 and 1 apply the
 * same exact, case-sensitive match, and any other mode rejects every value.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem

class CountryFilter(private val query: String, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                // A value that is not a CountryDataItem makes the cast throw.
                val country = value as CountryDataItem
                country.code == query
            }
            1 -> {
                val country = value as CountryDataItem
                country.code == query
            }
            // Other modes ran only the library's own hidden matcher.
            else -> false
        }
    }
}
