package listeners

import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity

/** The all-apps icon (demo builds) of activity: starts the app flow over at the app list. */
class IconClickListener(private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.startAppFlow()
    }
}
