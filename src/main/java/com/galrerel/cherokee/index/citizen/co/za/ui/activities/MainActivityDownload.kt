package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrerel.cherokee.index.citizen.co.za.R

/** The launcher's full-screen compose view (made, hidden, on first use) that shows the language download. */
val MainActivity.composeView: ComposeView
    get() = findViewById(R.id.composeView) ?: ComposeView(this).also {
        it.id = R.id.composeView
        it.visibility = View.GONE
        addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

/** Readies the compose view to cover the start screens: opaque, disposed with the activity. */
fun MainActivity.setupComposeView() {
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setBackgroundColor(Color.WHITE)
}

/** While the store's language model downloads at the start (restarted: shown again after a change). */
@Composable
fun MainActivity.Companion.DownloadComposable(a: MainActivity, restarted: Boolean) {
    Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.downloading_language))
        LinearProgressIndicator(Modifier.padding(top = if (restarted) 24.dp else 16.dp))
    }
}
