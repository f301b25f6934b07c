/*
 * Reacts to the result of the change-password request, and a null result is ignored. Every other
 * result hides the progress bar. A success also shows the confirmation text and sets the title
 * bar's left button to BACK, while a failure shows the server's error message.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentChangePasswordBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class PasswordChangeHandler(private val fragment: ChangePasswordFragment) : (Resource<*>?) -> Unit{

    override fun invoke(it:Resource<*>?){
        it?.let {

            when (it) {
                is Resource.Success -> {
                    (fragment.binding as FragmentChangePasswordBinding).progressBar.visibility =
                        View.GONE

                    // Toasts are guarded by isAdded because requireContext throws once the
                    // fragment is detached.
                    if (fragment.isAdded()) {
                        val msg = fragment.getString(R.string.password_changed_msg);
                        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                    }

                    fragment.setTitleBarButton(
                        AMSTitleBar.LeftButtonType.BACK,
                        fragment
                    )
                }

                is Resource.Failure -> {
                    (fragment.binding as FragmentChangePasswordBinding).progressBar.visibility =
                        View.GONE

                    // If the error body or its message is missing, the text "null" is shown.
                    val msg = it.errorBody?.message.toString();
                    if (fragment.isAdded()) {
                        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT)
                            .show()
                    }

                }

                else -> {
                    (fragment.binding as FragmentChangePasswordBinding).progressBar.visibility =
                        View.GONE
                }
            }

        };
    }
}
