/*
 * Contract for getting the whole menu as one asynchronous value.
 */
package com.bririvex.data.datasource.menu

import com.bririvex.data.datasource.BaseDataSource
import com.bririvex.domain.entity.Menu
import io.reactivex.rxjava3.core.Single

interface MenuDataSource: BaseDataSource {

	fun getMenu(): Single<Menu>
}
