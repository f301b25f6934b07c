/*
 * Serves three uses chosen by mode, each taking a String result. Mode 0 shows it as a short toast,
 * mode 1 puts it into the version label followed by a space and API.APP_CODE_VERSION, and any
 * other mode stores it as selectedValue.
 */
package app.screens

import android.widget.Toast
import com.galrerel.cherokee.index.citizen.co.za.network.API

class ProfileCallback(val fragment: ProfileComposeFragment, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when (mode) {
            0 -> {
                Toast.makeText(fragment.requireContext(), p1 as String, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                fragment.binding.tvVersionName.text =
                    (p1 as String) + " " + API.APP_CODE_VERSION
            }

            else -> {
                fragment.selectedValue = p1 as String
            }
        }
    }
}
