/*
 * Hands out a ViewModelProvider.Factory as a no-argument function that reads AnimationActivity's
 * default factory each time it is called, not once at construction.
 */
package app.activitycallbacks

import androidx.lifecycle.ViewModelProvider
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

/**
 * Each invoke returns the activity's current default factory.
 */
class AnimationViewModelFactoryProvider(
    private val activity: AnimationActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
