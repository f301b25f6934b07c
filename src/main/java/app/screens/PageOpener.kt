package app.screens

/** A recent blog tapped on the home screen: opens it as BlogItemOpener does (web view or details). */
class PageOpener(owner: HomeFragment) : (com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value) -> Unit by BlogItemOpener(owner)
