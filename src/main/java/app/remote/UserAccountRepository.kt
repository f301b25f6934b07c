package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

/** The account repository: password change, profile edit and account deletion. */
class UserAccountRepository(val apiService: ApiInterface) : ViewModelFactory()
