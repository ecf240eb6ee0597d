package com.bririvex.domain.common

/**
 * What a repository hands on: the loaded data wrapped in Success.
 */
sealed class ResultState<out T> {

    /**
     * This is the only subclass, so every loaded value arrives wrapped in Success.
     */
    data class Success<out T>(val data: T) : ResultState<T>()
}
