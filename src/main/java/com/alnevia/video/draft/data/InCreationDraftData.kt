/*
 * Groups a draft's video list, duet data and ValnoLio with three integer fields into one value.
 */
package com.alnevia.video.draft.data

import com.minezo.player.video.scan.VideoInfo
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.valnolio.bean.ValnoLio

/**
 * Being a data class, equals and hashCode use all six properties; the list, duetData and valnoLio
 * may be null.
 */
data class InCreationDraftData(
    val list: ArrayList<VideoInfo>?,
    val duetData: DuetData?,
    val valnoLio: ValnoLio?,
    val lastPage: Int,
    val videoType: Int,
    val recordType: Int
)
