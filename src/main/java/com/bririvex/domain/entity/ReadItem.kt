package com.bririvex.domain.entity

/**
 * A story: its parts and how far it has been read (0..100).
 */
data class ReadItem(
    val id: Long,
    val title: String,
    val imageName: String,
    val parts: List<ReadItemPart>,
    var progress: Int = 0,
    var status: Status = Status.NEW
) {
    /**
     * NEW is the default for a freshly built story.
     */
    enum class Status {
        NEW,
        READ_DONE,
        FAVOURITE
    }
}
