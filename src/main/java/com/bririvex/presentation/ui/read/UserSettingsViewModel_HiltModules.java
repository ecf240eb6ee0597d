/*
 * Registers UserSettingsViewModel with Hilt's view-model lookup. BindsModule maps the view model's
 * qualified class name to the instance, and KeyModule adds that same name to a key set, so the two
 * strings must stay equal.
 */
package com.bririvex.presentation.ui.read;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserSettingsViewModel_HiltModules {

    private UserSettingsViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {

        private BindsModule() {
        }

        /**
         * Exposes the concrete view model as a ViewModel entry in the map under its qualified
         * name.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.bririvex.presentation.ui.read.UserSettingsViewModel")
        public abstract ViewModel binds(UserSettingsViewModel bindsViewModel);
    }

    @Module
    public static final class KeyModule {

        private KeyModule() {
        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            // This is the same text as the StringKey on binds, so changing only one of them breaks
            // the match.
            return "com.bririvex.presentation.ui.read.UserSettingsViewModel";
        }
    }
}
