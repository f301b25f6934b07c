package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import app.screens.DefaultDataFragment
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity

/** The animated start screen shown again after a colour-mode change. */
class AnimationActivity : BaseActivity() {
    lateinit var networkListener: DefaultDataFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
    }

    override fun observeData() {
    }
}
