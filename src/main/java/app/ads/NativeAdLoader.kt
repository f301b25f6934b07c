package app.ads

import android.app.Activity
import android.widget.LinearLayout

/**
 * Loads a native ad of [unitId] into the top or bottom place ([position]). The ads SDK is not to be
 * had here, so the load fails at once: the places stay empty and [onDone] runs.
 */
class NativeAdLoader {
    fun loadAd(
        activity: Activity, unitId: String, position: String, top: LinearLayout, bottom: LinearLayout,
        fullWidth: Boolean, onDone: () -> Unit
    ) {
        top.removeAllViews()
        bottom.removeAllViews()
        onDone()
    }
}
