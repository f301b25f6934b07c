package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiRepository2

/** View model of the product details. */
class ProductDetailsState(val repository: ApiRepository2) : ViewModel()
