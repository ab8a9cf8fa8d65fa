package com.lorvaria.base.utils

/** Which media the media store is asked for (MediaRepository.queryMedia). */
enum class MediaArgsType {
    VIDEO,
    IMAGE,
    AUDIO
}
