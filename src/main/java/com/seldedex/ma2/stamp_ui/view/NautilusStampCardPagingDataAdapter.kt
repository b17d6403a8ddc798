/*
 * Renders an exchange-deadline badge in Compose. ExchangeLimit draws the given text in white bold
 * 12sp on a rounded colored background, but only when a prize exists and the text is non-empty.
 * Otherwise it emits a zero-sized Box, so the caller still gets a child. The preview stacks four
 * calls covering the null, non-empty, empty and no-prize cases, so only the second call draws a
 * badge.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ExchangeLimit(
    exchangeLimitDatetime: String?,
    existsPrize: Boolean
) {
    // The prize check runs first, so with existsPrize false even a non-empty label, as in the
    // fourth preview call, yields nothing.
    if (!existsPrize) {
        return Box(modifier = Modifier.size(0.dp, 0.dp))
    }
    // isNullOrEmpty smart-casts the String? to String, which lets Text below take it directly.
    if (exchangeLimitDatetime.isNullOrEmpty()) {
        return Box(modifier = Modifier.size(0.dp, 0.dp))
    }

    Box(
        modifier = Modifier
            .background(Color(0xFFFD5B3C), RoundedCornerShape(4.dp))
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = 4.dp)
    ) {
        Text(
            text = exchangeLimitDatetime,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }

}

@Preview
@Composable
internal fun DefaultStampCardPagingDataAdapterPreview() {
    return Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ExchangeLimit(exchangeLimitDatetime = null, existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/29まで", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/30まで", existsPrize = false)
    }
}
