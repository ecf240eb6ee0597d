package com.bririvex.domain.entity

/**
 * One part of a story: text, or the asset name of an image.
 */
data class ReadItemPart(
    val type: String,
    val content: String
) {
    /**
     * Sharing skips image parts and keeps only TYPE_TEXT content.
     */
    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
    }
}
