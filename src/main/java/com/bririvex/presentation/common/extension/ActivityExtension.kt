/*
 * Extension that puts a fragment into a container view on first creation only.
 */
package com.bririvex.presentation.common.extension

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(savedInstanceState: Bundle?, where: Int, fragment: Fragment, tag: String) {
    // On recreation the fragment manager restores its own fragments, so replacing again would
    // throw away the restored instance.
    if (savedInstanceState == null)
        supportFragmentManager.beginTransaction().replace(where, fragment, tag).commit()
}
