/*
 * Shows a Compose form with the email from the arguments, passed to ProfileTextComposable, and
 * editable first and last names seeded from the arguments. Save runs SaveProfileAction with both
 * field states and their error flags. The store's answer arrives on viewModel.profileResult and
 * goes to ProfileUpdateHandler. SharedViewModel is built through createViewModelLazy, with its
 * store, extras and factory supplied by ActivityViewModelStoreSupplier in modes 0, 1 and 2.
 * defaultData and loginData are read from ApiData in onViewCreated, before the form is set.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.BaseFragment
import app.remote.UserAccountRepository
import app.viewmodels.ChangePasswordState
import app.viewmodels.SharedViewModel
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentEditProfileComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData

/** Edit profile: first and last name (arguments first_name, last_name, email), saved on the store. */
class EditProfileFragment : BaseFragment<ChangePasswordState, FragmentEditProfileComposeBinding, UserAccountRepository>() {
    /**
     * Starts as the theme's default primary colour; being a var, it can be replaced later.
     */
    var textColor: Color = AMSThemeColorUtils.getDefaultPrimaryColor()
    var loginData: LoginData? = null
    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Each cast must match what the supplier returns for its mode: 0 a ViewModelStore, 1
     * CreationExtras and 2 a factory. A mismatch throws ClassCastException when the lazy is first
     * read.
     */
    val sharedViewModel: Lazy<SharedViewModel> = createViewModelLazy(SharedViewModel::class,
        { ActivityViewModelStoreSupplier(this, 0)() as ViewModelStore },
        { ActivityViewModelStoreSupplier(this, 1)() as CreationExtras },
        { ActivityViewModelStoreSupplier(this, 2)() as ViewModelProvider.Factory })
    /**
     * The first read resolves the lazy above, creating or fetching the shared view model.
     */
    val profileViewModel: SharedViewModel get() = sharedViewModel.value

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = ChangePasswordState::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEditProfileComposeBinding.inflate(inflater, container, false)
    override fun createRepository() = UserAccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())
        // The observer is tied to the view lifecycle, so answers arriving while the view is gone
        // are not handled by this view.
        viewModel.profileResult.observe(viewLifecycleOwner) { ProfileUpdateHandler(this)(it) }
        binding.composeView.setContent { AMSThemeCompose { EditProfileForm() } }
    }

    @Composable
    private fun EditProfileForm() {
        // remember keeps typed text across recompositions, but a re-created view seeds both fields
        // from the arguments again.
        val firstName = remember { mutableStateOf(TextFieldValue(arguments?.getString("first_name") ?: "")) }
        val lastName = remember { mutableStateOf(TextFieldValue(arguments?.getString("last_name") ?: "")) }
        val firstNameError = remember { mutableStateOf(false) }
        val lastNameError = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            ProfileTextComposable(this@EditProfileFragment, remember { mutableStateOf<String?>(arguments?.getString("email") ?: "") })
            // Each field shows its own error text while its flag is true. The flags are handed to
            // SaveProfileAction together with the field states.
            NameField(R.string.first_name, firstName, firstNameError, R.string.username_empty_validation)
            NameField(R.string.last_name, lastName, lastNameError, R.string.valid_credentials)
            Button(onClick = SaveProfileAction(firstNameError, lastNameError, firstName, lastName, this@EditProfileFragment)) {
                Text(getString(R.string.save_changes))
            }
        }
    }

    @Composable
    private fun NameField(label: Int, state: MutableState<TextFieldValue>, error: MutableState<Boolean>, errorText: Int) {
        // The field is controlled: every edit writes back to state, and the recomposition shows
        // the new value.
        OutlinedTextField(value = state.value, onValueChange = { state.value = it }, isError = error.value,
            label = { Text(getString(label)) }, modifier = Modifier.fillMaxWidth())
        // The error text is a separate Text below the field, present only while the flag is true.
        if (error.value) Text(getString(errorText), color = Color.Red)
    }
}
