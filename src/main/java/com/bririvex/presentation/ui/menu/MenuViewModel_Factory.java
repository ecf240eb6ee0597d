/*
 * Builds MenuViewModel instances for Dagger. The two stored providers are asked once each per get
 * call, and newInstance passes the results to the constructor. create only wraps the providers
 * without resolving them, so no use case is fetched until get runs.
 */
package com.bririvex.presentation.ui.menu;

import com.bririvex.domain.usecase.favorite.GetUserProgressUseCase;
import com.bririvex.domain.usecase.menu.GetMenuUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {

    private final Provider<GetMenuUseCase> getMenuUseCaseProvider;

    private final Provider<GetUserProgressUseCase> getUserProgressUseCaseProvider;

    public MenuViewModel_Factory(Provider<GetMenuUseCase> getMenuUseCaseProvider, Provider<GetUserProgressUseCase> getUserProgressUseCaseProvider) {
        this.getMenuUseCaseProvider = getMenuUseCaseProvider;
        this.getUserProgressUseCaseProvider = getUserProgressUseCaseProvider;
    }

    @Override
    public MenuViewModel get() {
        // Argument order must match the constructor, with the menu use case first and the user
        // progress use case second.
        return newInstance(getMenuUseCaseProvider.get(), getUserProgressUseCaseProvider.get());
    }

    public static MenuViewModel_Factory create(Provider<GetMenuUseCase> getMenuUseCaseProvider, Provider<GetUserProgressUseCase> getUserProgressUseCaseProvider) {
        return new MenuViewModel_Factory(getMenuUseCaseProvider, getUserProgressUseCaseProvider);
    }

    /**
     * This is static so that callers already holding both use cases can build the view model
     * without any providers.
     */
    public static MenuViewModel newInstance(GetMenuUseCase getMenuUseCase, GetUserProgressUseCase getUserProgressUseCase) {
        return new MenuViewModel(getMenuUseCase, getUserProgressUseCase);
    }
}
