/*
 * Holds an ApiInterface as api on a ViewModelFactory subclass.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface

class ApiHolder(
    val api: ApiInterface
) : ViewModelFactory()
