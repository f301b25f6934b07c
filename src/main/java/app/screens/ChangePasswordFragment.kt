/*
 * Change-password screen built on BaseFragment, which gets its binding, its repository-backed
 * factory and its view model class from the overrides here. On view creation it reads cached
 * default and login data from ApiData and sets up the title bar with a back button. It routes save
 * clicks to ClickDispatcher with kind 0. It observes changePasswordResult through ObserverAdapter
 * wrapping PasswordChangeHandler with kind 4.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.ViewModelFactory
import app.callbacks.BaseFragment
import app.callbacks.ObserverAdapter
import app.remote.UserAccountRepository
import app.viewmodels.ChangePasswordState
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentChangePasswordBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData

class ChangePasswordFragment :
    BaseFragment<ChangePasswordState, FragmentChangePasswordBinding, UserAccountRepository>(),
    AMSTitleBarListener {
    /**
     * Both fields are filled in onViewCreated and stay null until then.
     */
    var defaultData: DefaultData? = null
    var loginData: LoginData? = null

    override fun getApp(): Application =
        requireActivity().application

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentChangePasswordBinding {
        // Passes false so the inflated root is not attached to viewGroup here.
        return FragmentChangePasswordBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun createRepository(): ViewModelFactory {
        // The repository is built over an ApiInterface created by remoteDataSource and returned as
        // the ViewModelFactory.
        return UserAccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModelClass(): Class<ChangePasswordState> =
        ChangePasswordState::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defaultData = ApiData.instance.getDefaultData(requireContext())
        loginData = ApiData.instance.getLoginData(requireContext())

        with(getBinding()) {
            amsTitleBar.setTitleBarHeading(getString(R.string.change_password))
            amsTitleBar.setTitleBarListener(this@ChangePasswordFragment)
            amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)

            btnSave.setOnClickListener(
                ClickDispatcher(this@ChangePasswordFragment, 0)
            )
            // Observing with viewLifecycleOwner ties the observer to the view, so results stop
            // arriving once the view is destroyed.
            getViewModel().changePasswordResult.observe(
                viewLifecycleOwner,
                ObserverAdapter(PasswordChangeHandler(this@ChangePasswordFragment), 4)
            )
        }
    }

    override fun onLeftButtonClick(leftButtonType: AMSTitleBar.LeftButtonType) {
        // Hands the button type and this fragment to the base class helper.
        setTitleBarButton(leftButtonType, this);
    }

    /**
     * The right button and search callbacks only forward to the inherited behaviour.
     */
    override fun onRightButtonClick(rightButtonType: AMSTitleBar.RightButtonType?) {
        super.onRightButtonClick(rightButtonType)
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun onSearchFinished(str: String?) {
        super.onSearchFinished(str)
    }
}
