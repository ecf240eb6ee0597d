/*
 * Registers MenuViewModel with Hilt's view-model lookup. BindsModule puts the class into a map
 * keyed by its fully qualified name, and KeyModule adds that same name to a key set.
 */
package com.bririvex.presentation.ui.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {

    private MenuViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {

        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.bririvex.presentation.ui.menu.MenuViewModel")
        public abstract ViewModel binds(MenuViewModel bindsViewModel);
    }

    @Module
    public static final class KeyModule {

        private KeyModule() {
        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            // This text must match the StringKey on binds character for character, or the key set
            // entry and the map entry no longer line up.
            return "com.bririvex.presentation.ui.menu.MenuViewModel";
        }
    }
}
