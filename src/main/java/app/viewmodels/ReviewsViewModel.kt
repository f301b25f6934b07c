package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.ApiRepository2

/** View model of the product reviews. */
class ReviewsViewModel(val repository: ApiRepository2) : ViewModel()
