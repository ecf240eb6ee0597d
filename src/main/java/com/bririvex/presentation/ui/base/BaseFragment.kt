package com.bririvex.presentation.ui.base

import androidx.fragment.app.Fragment

/**
 * Common supertype of the screens' fragments.
 */
abstract class BaseFragment : Fragment()
