package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.activitycallbacks.ActivityActionLambda
import app.activitycallbacks.AnimationNavigationTask
import app.activitycallbacks.AnimationActivityCallback
import app.activitycallbacks.ProgressStateGetter
import app.activitycallbacks.ScreenComposableLambda
import app.activitycallbacks.AnimationViewModelFactoryProvider
import app.activitycallbacks.animateProgress
import app.activitycallbacks.downloadTranslationModel
import app.screens.DefaultDataFragment
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.obvomex.baselibrary.utils.NetworkViewModel
import kotlinx.coroutines.launch

/**
 * The animated start screen, shown again after a colour-mode change: a progress bar runs while the
 * app gets ready, then home opens. After a language change it first downloads that language's
 * translation model. Offline, the default-data screen shows over it.
 */
class AnimationActivity : BaseActivity() {
    lateinit var networkListener: DefaultDataFragment
    lateinit var cvMain: ComposeView
    var dialogHandled = false
    var restoreContent = true
    var canShowContent = true
    var languageSaved = false
    var targetLanguage = "en"
    var selectedLanguageCode = ""
    var selectedLanguageName = ""
    var lastMessage = ""
    private val progress = mutableStateOf(0f)
    private val finished = mutableStateOf(false)

    private val networkViewModel: NetworkViewModel by ViewModelLazy(
        NetworkViewModel::class, { ActivityActionLambda(this, 4)() as ViewModelStore },
        AnimationViewModelFactoryProvider(this), { ActivityActionLambda(this, 5)() as CreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation)
        setupViews()
        observeData()
        val languageCode = intent.getStringExtra("language_code")
        if (languageCode != null) {
            // A language was picked: its translation model downloads first, then the app goes on.
            selectedLanguageCode = languageCode
            selectedLanguageName = intent.getStringExtra("language_name").orEmpty()
            targetLanguage = languageCode.split("_", "-").first()
            cvMain.setContent { ScreenComposableLambda(this, 0)() }
            lifecycleScope.launch { animateProgress(10L, finished, progress) }
            downloadTranslationModel(this, progress, finished)
            return
        }
        lifecycleScope.launch {
            animateProgress(10L, finished, progress)
            finished.value = true
            progress.value = 1f
            continueLaunch(this@AnimationActivity)
        }
    }

    override fun setupViews() {
        cvMain = findViewById(R.id.cvMain)
        cvMain.setContent { ScreenComposableLambda(this, 1)() }
    }

    override fun observeData() {
        networkViewModel.networkConnection.observe(this) { AnimationActivityCallback(this, 2)(it) }
    }

    /** The person answered the start dialog: home opens. */
    fun handleDialogAction() {
        navigateNext(this)
    }

    @Composable
    fun ScreenContent() {
        AnimationScreen(this, false)
    }

    companion object {
        /** While the language model downloads: its progress. */
        @Composable
        fun DownloadScreen(a: AnimationActivity) {
            Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.downloading_language))
                LinearProgressIndicator(ProgressStateGetter(a.progress, 0)() as Float)
            }
        }

        /** The start animation: the app's name over the progress bar (restarted: after a change). */
        @Composable
        fun AnimationScreen(a: AnimationActivity, restarted: Boolean) {
            Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.app_name))
                LinearProgressIndicator(a.progress.value, Modifier.padding(top = if (restarted) 24.dp else 16.dp))
            }
        }

        /** Opens home once the current frame is done. */
        fun navigateNext(a: AnimationActivity) {
            Handler(Looper.getMainLooper()).post(AnimationNavigationTask(a, 1))
        }

        /** Home opens when the app can go on; offline the default-data screen takes over. */
        fun continueLaunch(a: AnimationActivity) {
            if (AppUtils.canProceed(a)) navigateNext(a) else AnimationActivityCallback(a, 2)(false)
        }
    }
}
