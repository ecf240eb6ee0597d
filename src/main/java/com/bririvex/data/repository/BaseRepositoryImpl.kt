/*
 * Abstract base that repository implementations extend, typed by the entity they serve.
 */
package com.bririvex.data.repository

import com.bririvex.domain.repository.BaseRepository

abstract class BaseRepositoryImpl<E> : BaseRepository
