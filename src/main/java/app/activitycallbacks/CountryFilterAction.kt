/*
 * Wraps one shared string box in a callback whose _id picks its role: ids 0 to 2 store the
 * incoming string, and any other id tests whether a country item's code equals the stored string.
 */
package app.activitycallbacks

import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref

internal class CountryFilterAction(private val holder: Ref.ObjectRef<*>, private val _id: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (_id) {
            // Ids 0, 1 and 2 store the same way. A store must run before the test, or the test
            // compares against whatever the box held before.
            0 -> {
                (holder as Ref.ObjectRef<String>).element = p1 as String
                Unit
            }
            1 -> {
                (holder as Ref.ObjectRef<String>).element = p1 as String
                Unit
            }
            2 -> {
                (holder as Ref.ObjectRef<String>).element = p1 as String
                Unit
            }
            else -> (p1 as CountryDataItem).code == (holder as Ref.ObjectRef<String>).element
        }
    }
}
