/*
 * Builds the menu stream by taking the menu from the menu data source and filling in each read
 * item's progress before emitting it as ResultState.Success. Progress loads run on the IO
 * scheduler and write into the ReadItem objects on the main thread, so the emitted menu is the
 * same instance after mutation. Progress writes go straight to the user status data source.
 */
package com.bririvex.data.repository.menu

import com.bririvex.data.datasource.menu.MenuDataSource
import com.bririvex.data.datasource.menu.UserStatusDataSource
import com.bririvex.data.repository.BaseRepositoryImpl
import com.bririvex.domain.common.ResultState
import com.bririvex.domain.entity.Menu
import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.repository.menu.MenuRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal class MenuRepositoryImpl(
    private val menuDataSource: MenuDataSource,
    private val userStatusDataSource: UserStatusDataSource
) : BaseRepositoryImpl<Menu>(), MenuRepository {

    override fun getMenu(): Flowable<ResultState<Menu>> = menuDataSource.getMenu()
        .flatMap { menu ->
            Single.create<Menu> { menuEmitter ->
                // Load the progress of every read item, then emit the menu once all are set; a menu
                // without read items is emitted at once. Disposing the menu stream disposes the loads.
                menuEmitter.setDisposable(menu.subMenuItems.map { subMenuItem ->
                    subMenuItem.readItems.map {
                        // Creates one Single per read item, which succeeds once that item's
                        // progress has been set. For example, sub menus with 3 and 2 read items
                        // give 5 Singles, flattened into one list for zip.
                        Single.create<Boolean> { emitter ->
                            emitter.setDisposable(userStatusDataSource.getReadItemProgress(it.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { value ->
                                    it.progress = value; emitter.onSuccess(true)
                                })
                        }
                    }
                }.flatten().let { if (it.isEmpty()) Single.just(Unit) else Single.zip(it) { Unit } }.subscribe { _ ->
                    menuEmitter.onSuccess(menu)
                })
            }
        }
        .toFlowable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { item -> ResultState.Success(item) }

    /**
     * Only the item id is passed on, so the progress field of the in-memory item is left unchanged
     * here.
     */
    override fun setReadItemProgress(item: ReadItem, progress: Int) {
        userStatusDataSource.setReadItemProgress(item.id, progress)
    }
}
