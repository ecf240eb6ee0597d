/*
 * Use case contract matching MenuRepository's signatures: a Flowable of ResultState-wrapped Menu
 * plus a setter that stores reading progress for one ReadItem.
 */
package com.bririvex.domain.usecase.menu

import com.bririvex.domain.common.ResultState
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.usecase.BaseUseCase
import io.reactivex.rxjava3.core.Flowable

interface GetMenuUseCase : BaseUseCase {

    fun getMenu(): Flowable<ResultState<Menu>>

    fun setReadItemProgress(readItem: ReadItem, progress: Int)
}
