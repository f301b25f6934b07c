/*
 * Holds the Compose pieces of the account screen. observeAsState turns a LiveData into Compose
 * state for as long as it stays composed. AMSThemeCompose wraps content in the library's
 * background colour. ProfileScreen draws the header from the profile that the coordinator LiveData
 * holds and places the caller's entries below it.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.viewmodels.ProfileStateHolder
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData

/** The value of a LiveData as Compose state, while composed. */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> {
    // remember(this) starts a fresh state when a different LiveData is passed; it begins with the
    // current value, which is null if none was set.
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val observer = Observer<T> { state.value = it }
        // observeForever ignores any lifecycle, so only the removal in onDispose stops updates;
        // keying on this re-subscribes when the LiveData changes.
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** The library's colours around the account screens' Compose content. */
@Composable
fun AMSThemeCompose(ams: Any? = null, content: @Composable () -> Unit) {
    // Uses the default MaterialTheme, with the background colour taken from the library's theme
    // utilities.
    MaterialTheme {
        Column(Modifier.fillMaxSize().background(AMSThemeColorUtils.getDefaultBackgroundColor())) { content() }
    }
}

/**
 * The account screen: the user (name and email, or a guest greeting) and, below, the entries. Logged
 * out, a tap on the greeting leads home.
 */
@Composable
fun ProfileScreen(
    coordinator: MutableLiveData<UserProfileData?>,
    stateHolder: Lazy<ProfileStateHolder>,
    headerTextColor: Color,
    textColor: Color,
    isLoggedIn: Boolean,
    onNavigateToHome: () -> Unit,
    onHeaderClick: () -> Unit = onNavigateToHome,
    entries: @Composable () -> Unit = {},
) {
    // Each value the coordinator receives recomposes the header.
    val profile by coordinator.observeAsState()
    // Resolves the lazy ProfileStateHolder on first composition and keeps its state observed while
    // this is composed.
    stateHolder.value.state.observeAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Logged in without a profile yet, the header is empty; "Ana" and "Li" give "Ana Li".
        val name = if (isLoggedIn) listOfNotNull(profile?.first_name, profile?.last_name).joinToString(" ")
        else "${context.getString(R.string.hello)} ${context.getString(R.string.new_user)}"
        // The whole header row is the tap target for onHeaderClick.
        Text(name, color = headerTextColor, fontSize = 20.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onHeaderClick).padding(16.dp))
        // The email line appears only when logged in, and is empty until a profile arrives.
        if (isLoggedIn) Text(profile?.email ?: "", color = textColor, modifier = Modifier.padding(horizontal = 16.dp))
        entries()
    }
}
