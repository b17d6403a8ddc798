package com.seldedex.ma2.stamp_rally_ui.view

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

// Shows the exchange deadline badge; renders an empty box when there is no prize or no deadline text.
@Composable
internal fun ExchangeLimit(
    exchangeLimitDatetime: String?,
    existsPrize: Boolean,
) {
    if (!existsPrize || exchangeLimitDatetime.isNullOrEmpty()) {
        // A zero-size box keeps one child in the layout in either branch, with nothing visible.
        Box(modifier = Modifier.size(0.dp, 0.dp))
    } else {
        // Background comes before padding in the chain, so the rounded colored box also covers the
        // 4dp side padding.
        Box(
            modifier = Modifier
                .background(Color(0xFFFD5B3C), RoundedCornerShape(4.dp))
                .wrapContentSize(Alignment.Center)
                .padding(horizontal = 4.dp)
        ) {
            // The smart cast to String holds here because the branch above already handled null
            // and empty values.
            Text(
                text = exchangeLimitDatetime,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DefaultStampRallyPagingDataAdapterPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Null or empty text hides the badge despite a prize, and no prize hides it despite text.
        ExchangeLimit(exchangeLimitDatetime = null, existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/29まで", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "", existsPrize = true)
        ExchangeLimit(exchangeLimitDatetime = "交換は11/30まで", existsPrize = false)
    }
}
