/*
 * Getting-started screen built on BaseFragment. It supplies the base class with the application, a
 * view binding, an ApiDataSource repository over ApiInterface and the AppearanceViewModel class.
 * Once the view exists, it gives the continue button a GettingStartedClickListener in mode 0 and
 * the skip text one in mode 1, so a single listener class serves both.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.ApiDataSource
import app.viewmodels.AppearanceViewModel
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentGettingStartedBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity

class GettingStartedFragment : BaseFragment<AppearanceViewModel, FragmentGettingStartedBinding, ApiDataSource>() {
    override fun getApp(): Application = requireActivity().application

    /**
     * attachToRoot is false because a fragment returns its view and the framework adds it to the
     * container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentGettingStartedBinding.inflate(inflater, container, false)

    override fun createRepository() = ApiDataSource(
        remoteDataSource.buildApi(ApiInterface::class.java)
    )

    override fun getViewModelClass() = AppearanceViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getBinding() as FragmentGettingStartedBinding).btnContinue.setOnClickListener(
            GettingStartedClickListener(this, 0)
        )

        (getBinding() as FragmentGettingStartedBinding).tvSkip.setOnClickListener(
            GettingStartedClickListener(this, 1)
        )

        // The all-apps image is hidden only when the host is an AuthActivity; under any other
        // activity this step is skipped.
        if (requireActivity() is AuthActivity) {
            (requireActivity() as AuthActivity).mBinding.imgAllApps.visibility = View.GONE
        }
    }
}
