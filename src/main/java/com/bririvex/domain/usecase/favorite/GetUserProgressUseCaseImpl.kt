/*
 * Pure delegation: each method forwards unchanged to the injected UserProgressRepository, so
 * streams, errors and ResultState wrapping come from the repository.
 */
package com.bririvex.domain.usecase.favorite

import com.bririvex.domain.repository.favorite.UserProgressRepository

class GetUserProgressUseCaseImpl(private val repository: UserProgressRepository) : GetUserProgressUseCase {

    override fun getFavoriteItems() = repository.getFavoriteItemIds()

    override fun setFavoriteItems(ids: List<Long>) = repository.setFavoriteItemIds(ids)
}
