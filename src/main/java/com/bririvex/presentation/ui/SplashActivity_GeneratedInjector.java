/*
 * Declares the hook through which Hilt injects dependencies into SplashActivity.
 */
package com.bririvex.presentation.ui;

public interface SplashActivity_GeneratedInjector {

    void injectSplashActivity(SplashActivity unsafeCoerceUntypedSplashActivity);
}
