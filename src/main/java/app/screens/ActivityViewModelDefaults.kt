package app.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** The activity's view-model defaults in the getter form the fragment-ktx producer lambdas call. */
internal fun ComponentActivity.getDefaultViewModelCreationExtras(): CreationExtras = defaultViewModelCreationExtras

internal fun ComponentActivity.getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory
