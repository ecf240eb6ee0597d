/*
 * Declares the hook through which Hilt injects dependencies into MainActivity.
 */
package com.bririvex.presentation.ui;

public interface MainActivity_GeneratedInjector {

    void injectMainActivity(MainActivity unsafeCoerceUntypedMainActivity);
}
