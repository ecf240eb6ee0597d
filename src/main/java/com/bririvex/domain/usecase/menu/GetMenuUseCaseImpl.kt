/*
 * Forwards both calls to the injected MenuRepository without transformation, so subscribers get
 * the repository's own Flowable and progress values arrive unchanged.
 */
package com.bririvex.domain.usecase.menu

import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.repository.menu.MenuRepository

class GetMenuUseCaseImpl(private val repository: MenuRepository) : GetMenuUseCase {

    override fun getMenu() = repository.getMenu()

    override fun setReadItemProgress(readItem: ReadItem, progress: Int) =
        repository.setReadItemProgress(readItem, progress)
}
