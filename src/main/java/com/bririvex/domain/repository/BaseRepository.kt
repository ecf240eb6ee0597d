/*
 * Empty marker interface for repository contracts; it declares no members.
 */
package com.bririvex.domain.repository

interface BaseRepository
