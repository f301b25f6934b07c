/*
 * Holds the ApiInterface that account request extensions such as forgotPasswordRequest call.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class AccountRepository(val apiService: ApiInterface) : ViewModelFactory()
