/*
 * Builds UserSettingsViewModel instances for Dagger. Each get call asks the stored provider for a
 * settings use case and hands it to newInstance, which calls the constructor.
 */
package com.bririvex.presentation.ui.read;

import com.bririvex.domain.usecase.settings.GetUserSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {

    private final Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider;

    public UserSettingsViewModel_Factory(Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider) {
        this.getUserSettingsUseCaseProvider = getUserSettingsUseCaseProvider;
    }

    @Override
    public UserSettingsViewModel get() {
        return newInstance(getUserSettingsUseCaseProvider.get());
    }

    /**
     * Only stores the provider, so nothing is resolved until get is called.
     */
    public static UserSettingsViewModel_Factory create(Provider<GetUserSettingsUseCase> getUserSettingsUseCaseProvider) {
        return new UserSettingsViewModel_Factory(getUserSettingsUseCaseProvider);
    }

    /**
     * Lets callers that already hold a use case build the view model directly, without a provider.
     */
    public static UserSettingsViewModel newInstance(GetUserSettingsUseCase getUserSettingsUseCase) {
        return new UserSettingsViewModel(getUserSettingsUseCase);
    }
}
