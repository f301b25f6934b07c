package com.galrerel.cherokee.index.citizen.co.za.ui.activities

import android.os.Bundle
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity

/** The start shell: its screens open in R.id.container. */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun setupViews() {
    }

    override fun observeData() {
    }
}
