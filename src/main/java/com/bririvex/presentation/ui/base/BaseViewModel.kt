package com.bririvex.presentation.ui.base

import androidx.lifecycle.ViewModel

/**
 * Common supertype of the screens' view models.
 */
abstract class BaseViewModel : ViewModel()
