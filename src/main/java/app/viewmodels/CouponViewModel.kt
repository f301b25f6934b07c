package app.viewmodels

import androidx.lifecycle.ViewModel
import app.remote.AdminApiService

/** View model of the coupons. */
class CouponViewModel(val repository: AdminApiService) : ViewModel()
