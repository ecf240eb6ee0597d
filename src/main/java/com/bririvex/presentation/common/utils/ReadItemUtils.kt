/*
 * Estimates reading minutes for a ReadItem from the word count of its text parts only.
 */
package com.bririvex.presentation.common.utils

import com.bririvex.domain.entity.ReadItem
import com.bririvex.domain.entity.ReadItemPart

object ReadItemUtils {

    fun getReadItemReadingDuration(readItem: ReadItem): Float {
        var wordsCount = 0
        readItem.parts.forEach {
            if (it.type == ReadItemPart.TYPE_TEXT) {
                wordsCount += it.content.split(" ").size
            }
        }
        // Minutes at about 120 words per minute
        return wordsCount / 12 / 10f
    }
}
