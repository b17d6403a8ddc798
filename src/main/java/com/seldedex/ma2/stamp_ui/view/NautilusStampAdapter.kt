/*
 * Draws one slot of a stamp card. Slots whose position is below the card's current stamp count
 * show as collected, and the rest show as not collected. For each slot, the card's image list is
 * searched for an image with the same position, the matching check-in state and a non-null URL. A
 * match is loaded asynchronously at 120dp. With no match, a bundled drawable is used, and the
 * final slot gets its own drawable. The previews pass a null image, so they show only the bundled
 * drawables.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampImage
import com.seldedex.ma2.stamp.StampImageType
import com.seldedex.ma2.stamp_ui.R

@Composable
internal fun Stamp(card: StampCard, stampPosition: Int) {
    val numberOfStamps = card.numberOfStamps
    // A null current count is treated as zero, so every slot then renders as not collected.
    val numberOfCurrentStamps = card.numberOfCurrentStamps ?: 0

    // Cards with few stamps get a wider gap between them
    val size = if (numberOfStamps <= 4) 16.dp else 10.dp
    // Padding is applied only at the start and top, so each gap sits to the left of and above its
    // slot.
    Box(
        modifier = Modifier
            .padding(start = size, top = size, end = 0.dp, bottom = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Positions are zero-based: with 3 current stamps, positions 0, 1 and 2 are collected and
        // position 3 onward is not.
        if (stampPosition < numberOfCurrentStamps) {
            // If several entries match, the first one wins. With no match the result is null,
            // which sends the call to the drawable fallback.
            val stampCardImage = card.stampCardImageList.firstOrNull {
                it.position == stampPosition && it.imageType == StampImageType.AFTER_CHECKIN && it.imageUrl != null
            }
            CollectedStamp(
                stampCardImage,
                stampPosition,
                numberOfStamps
            )
        } else {
            val stampCardImage = card.stampCardImageList.firstOrNull {
                it.position == stampPosition && it.imageType == StampImageType.BEFORE_CHECKIN && it.imageUrl != null
            }
            NonCollectedStamp(
                stampCardImage,
                stampPosition,
                numberOfStamps
            )
        }
    }
}

@Composable
private fun CollectedStamp(image: StampImage?, stampPosition: Int, numberOfStamps: Int) {
    if (image != null) {
        // The non-null assertion relies on Stamp's filter, which only passes images whose imageUrl
        // is not null.
        Image(
            painter = rememberAsyncImagePainter(image.imageUrl!!.toString()),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
    } else if (stampPosition == numberOfStamps - 1) {
        // The last slot is position numberOfStamps - 1, for example position 4 on a 5-stamp card.
        Image(
            painter = painterResource(R.drawable.ma_stampcard_detail_collected_stamp_last),
            contentDescription = null,
        )
    } else {
        Image(
            painter = painterResource(R.drawable.ma_stampcard_detail_collected_stamp_normal),
            contentDescription = null,
        )
    }
}

@Composable
private fun NonCollectedStamp(image: StampImage?, stampPosition: Int, numberOfStamps: Int) {
    if (image != null) {
        // As in CollectedStamp, the URL was checked for null by the caller's filter.
        Image(
            painter = rememberAsyncImagePainter(image.imageUrl!!.toString()),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
    } else if (stampPosition == numberOfStamps - 1) {
        Image(
            painter = painterResource(R.drawable.ma_stampcard_detail_non_collected_stamp_last),
            contentDescription = null,
        )
    } else {
        Image(
            painter = painterResource(R.drawable.ma_stampcard_detail_non_collected_stamp_normal),
            contentDescription = null,
        )
    }
}

@Composable
@Preview
private fun CollectedStampEnd() {
    CollectedStamp(null, 5, 5)
}

@Composable
@Preview
private fun CollectedStampNotEnd() {
    CollectedStamp(null, 4, 5)
}

@Composable
@Preview
private fun NonCollectedStampEnd() {
    NonCollectedStamp(null, 5, 5)
}

@Composable
@Preview
private fun NonCollectedStampNotEnd() {
    NonCollectedStamp(null, 4, 5)
}
