/*
 * Supplies HomeActivity's default view-model factory, reading it from the activity on every call
 * rather than caching it.
 */
package app.activitycallbacks

import androidx.lifecycle.ViewModelProvider
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

internal class HomeViewModelFactoryProvider(private val activity: HomeActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
