/*
 * Supplies the UserSettingsViewModel key string to Dagger through one shared factory. create
 * returns the instance that InstanceHolder builds the first time it is used, and get delegates to
 * provide.
 */
package com.bririvex.presentation.ui.read;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements
        Factory<String> {

    @Override
    public String get() {
        return provide();
    }

    public static UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Throws a NullPointerException if the module method ever returns null.
        return Preconditions.checkNotNullFromProvides(UserSettingsViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {

        private static final UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
