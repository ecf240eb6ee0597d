package com.bririvex.domain.entity

/**
 * A category; its icon comes either from an asset (imageUri) or from the database (imageBytes).
 */
data class SubMenuItem(
    val id: Long,
    val title: String,
    val readItems: MutableList<ReadItem>,
    val imageUri: String? = null,
    val imageBytes: ByteArray? = null
)
