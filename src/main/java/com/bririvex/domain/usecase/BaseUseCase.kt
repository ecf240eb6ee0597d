/*
 * Empty marker interface for use case contracts; it declares no members.
 */
package com.bririvex.domain.usecase

interface BaseUseCase
