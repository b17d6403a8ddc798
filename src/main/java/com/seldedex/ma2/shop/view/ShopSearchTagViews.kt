/*
 * Draws the shop tag filtering screen: a prefecture row and grids of selectable child tags, each
 * section under a shared header. TagGridView splits the child tags into chunks of two or three and
 * passes each chunk to ViewFor2Rows or ViewFor3Rows. Those functions pad a short row with
 * BlankCell so the columns stay aligned. Each tag cell loads its image with Coil and picks a
 * layout from the painter's state and the config flag for showing tag names; CheckMark is laid
 * over the cell when the tag is selected. Selection comes from each tag's selected field. A tap
 * flips a local copy and reports the new value through onSelectChanged, and the caller is left to
 * update the tags it passes back in.
 */
package com.seldedex.ma2.shop.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.view.NautilusView

/**
 * Shared section header for PrefectureView and TagGridView. It draws a full-width band in the bold
 * separator colour with the title in the separator text colour, padded 12dp top and bottom and
 * 16dp at the sides, so both kinds of section start with the same strip.
 */
@Composable
private fun HeaderView(
    title: String
) {
    // Header titles are clipped to one line with an ellipsis, so long tag names never grow the
    // header.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color(NautilusView.color.onFoundationModestSeparateBold))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        color = Color(NautilusView.color.onFoundationModestSeparateText),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Shows the chosen prefecture, or noSelectionText when selectedPrefecture is null, under a section
 * header.
 */
@Composable
fun PrefectureView(
    title: String = NautilusShop.tagFilteringPrefectureSectionHeaderText,
    noSelectionText: String = NautilusShop.tagFilteringPrefectureSectionNoSelectionText,
    selectedPrefecture: NautilusPrefectureCode? = null,
    onClick: (() -> Unit)? = null
) {
    // Stacks the header above a single row of leading icon, selected prefecture name and
    // disclosure indicator, all aligned to the start edge.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // Uses the same header style as the tag sections, so the prefecture section looks like one
        // more section in the list.
        HeaderView(title)

        // The row has 16dp padding on every side, and its children are centred vertically so both
        // icons line up with the single line of text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading prefecture icon at its drawable's own size; it has no content description,
            // so accessibility services treat it as decoration.
            Image(
                painter = painterResource(id = R.drawable.ma_shop_tag_filtering_prefecture_icon_image),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            )
            // Only the text area responds to taps; the two icons do not. With no onClick the tap
            // does nothing. weight(1f) lets the text take the remaining width so the disclosure
            // indicator stays at the end.
            Text(
                text = selectedPrefecture?.prefectureName ?: noSelectionText,
                modifier = Modifier
                    .weight(1f, true)
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { onClick?.invoke() },
                color = Color(NautilusView.color.onFoundationModestText),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Trailing disclosure indicator, drawn at its natural size and decorative like the
            // leading icon.
            Image(
                painter = painterResource(id = R.drawable.ma_shop_tag_filtering_prefecture_disclosure_indicator),
                contentDescription = null,
                modifier = Modifier.wrapContentWidth().wrapContentHeight()
            )
        }
    }
}

/**
 * Lays out childTags under a header built from parentTag's name; onSelectChanged receives the tag
 * and its new selected value after each tap.
 */
@Composable
fun TagGridView(
    rowSize: Int,
    titleFormat: String = NautilusShop.tagFilteringTagSectionHeaderFormat,
    parentTag: ShopSearchTagForView,
    childTags: List<ShopSearchTagForView>,
    onSelectChanged: ((ShopSearchTagForView, Boolean) -> Unit)? = null
) {
    // Draws the header built from the parent tag first, then a padded column of tag rows stacked
    // from top to bottom.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // titleFormat must take one string argument, e.g. "%sを選択" with "サンプル" gives "サンプルを選択".
        HeaderView(String.format(titleFormat, parentTag.tagName))

        // The grid column has 16dp padding and wraps its height, so it grows with the number of
        // rows, e.g. 7 tags at three per row give three rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .wrapContentHeight()
        ) {
            // rowSize 2 lays tags out two per row; any other value, including 0 or negatives,
            // falls back to three per row. An empty childTags list shows only the header.
            when (rowSize) {
                // Two-column layout: 5 tags chunk into [2, 2, 1], and ViewFor2Rows gives the last
                // chunk a blank partner.
                2 -> {
                    // chunked never yields an empty chunk, so every row receives at least one tag.
                    val list2List = childTags.chunked(2)
                    // Draws one Row per chunk, in list order, so tags fill left to right and then
                    // top to bottom.
                    for(e in list2List) {
                        // Every row gets the same onSelectChanged, so each cell reports straight
                        // to the caller of TagGridView.
                        ViewFor2Rows(tags = e, onSelectChanged)
                    }
                }
                else -> {
                    // Three-column layout: 7 tags chunk into [3, 3, 1], and ViewFor3Rows pads the
                    // last chunk with two blank cells.
                    val list3List = childTags.chunked(3)
                    for(e in list3List) {
                        // Each chunk becomes one Row sharing the caller's onSelectChanged, as in
                        // the two-column branch.
                        ViewFor3Rows(tags = e, onSelectChanged)
                    }
                }
            }
        }
    }
}

/**
 * Selection badge for a tag cell: a 32dp circle in the focus colour with the selection mark image
 * drawn at the same size over it.
 */
@Composable
private fun CheckMark(
    tagSelected: Boolean
) {
    // Nothing is drawn for an unselected tag, so the cell shows only its thin border.
    if (tagSelected) {
        // clip comes before background, so the focus colour fills a round badge rather than a
        // square.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(color = Color(NautilusView.color.focus))
        ) {
            // The mark image is the same 32dp as the circle, so it covers the whole badge.
            Image(
                painter = painterResource(id = R.drawable.ma_shop_tag_filterling_cell_selection_mark),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
            )
        }
    }
}

/**
 * Transparent filler cell with no click handler. It is an extension on RowScope because weight is
 * only available inside a Row.
 */
@Composable
private fun RowScope.BlankCell() {
    // weight 1 gives it the same width as a tag cell, keeping the columns aligned in a short last
    // row.
    Box(modifier = Modifier
        .background(Color.Transparent)
        .fillMaxHeight()
        .weight(weight = 1f, fill = true))
}

/**
 * Each call lays out one row holding at most two tags.
 */
@Composable
private fun ViewFor2Rows(
    tags: List<ShopSearchTagForView>,
    onSelectChanged: ((ShopSearchTagForView, Boolean) -> Unit)? = null
) {
    // IntrinsicSize.Max makes the row as tall as its tallest cell, so every cell and blank cell
    // that fills the height ends up the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context is read once per row and captured by every Cell for its image request.
        val context = LocalContext.current
        // Cell is declared inside the Row so it can use the row's context and RowScope weight; it
        // draws one tag as a tappable card with a border, an image area and a check mark.
        @Composable
        fun Cell(
            view: ShopSearchTagForView
        ) {
            // The initial value is replaced on the next line anyway; the state exists so the click
            // handler can flip it and redraw at once.
            var tagSelected by remember { mutableStateOf(view.selected) }
            // the tag's own selection state wins on every recomposition
            tagSelected = view.selected
            // A selected tag gets a 4dp focus-coloured border; an unselected one gets a 1dp thin
            // separator border.
            val borderWidth = if (tagSelected) 4.dp else 1.dp
            // The colour follows the same tagSelected flag as the width: the focus colour when
            // selected and the thin separator colour otherwise.
            val borderColor = if (tagSelected)
                Color(NautilusView.color.focus)
            else
                Color(NautilusView.color.onFoundationModestSeparateThin)
            // The stroke is rebuilt on each recomposition, so the border changes as soon as
            // tagSelected changes.
            val borderStroke = BorderStroke(borderWidth, borderColor)
            // The outer Box is the whole tap target, including the padding around the card, and
            // takes an equal share of the row width. With indication = null, taps show no ripple.
            Box(modifier = Modifier
                .background(Color.Transparent)
                .fillMaxHeight()
                .weight(weight = 1f, fill = true)
                .clickable(indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The flip is overwritten by view.selected whenever Cell recomposes, so what
                    // stays shown depends on how the caller handles onSelectChanged.
                    tagSelected = !tagSelected
                    // Reports the flipped value, e.g. a tag with selected = false is passed to
                    // onSelectChanged with true.
                    onSelectChanged?.invoke(view, tagSelected)
                }
            ) {
                // The inner Box pads the card by 16dp on every side, and the card is measured
                // inside that space.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color.Transparent
                        )
                        .padding(16.dp)
                ) {
                    // The card fills the padded space and gets the rounded border whose width and
                    // colour track tagSelected; the shape and the border use the same 8dp corner
                    // radius so their edges line up.
                    Card(
                        modifier = Modifier
                            .border(border = borderStroke, shape = RoundedCornerShape(8.dp))
                            .background(color = Color.Transparent)
                            .fillMaxSize(),
                        shape = RoundedCornerShape(8.dp)
                    ) {

                        // A surface-coloured row fills the card, and the content placed in it
                        // depends on the painter state and the name flag.
                        Row(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .fillMaxSize(),
                            verticalAlignment = Alignment.Top
                        ) {
                            // A null imagePath gives no painter, so the state checks below see
                            // null and show only the placeholder; the tag name is then never shown
                            // for that tag.
                            val painter: AsyncImagePainter? = if (view.imagePath != null) {
                                // Requesting the image at its original size, not the layout size,
                                // makes the painter's intrinsicSize report the image's own width
                                // and height, which the image-only branch uses for its aspect
                                // ratio.
                                rememberAsyncImagePainter(
                                    ImageRequest.Builder(context = context)
                                        .data(data = view.imagePath)
                                        .size(Size.ORIGINAL)
                                        .build()
                                )
                            } else {
                                null
                            }
                            // The config flag chooses between an icon-and-name layout and an
                            // image-only layout. It is read on every recomposition of the cell.
                            if (NautilusShop.config.tagFilteringShowShopSearchTagName) {
                                // With names shown, only a loading or absent image gets the bare
                                // placeholder; Success, Empty and Error all draw the icon slot and
                                // the name.
                                when (painter?.state) {
                                    is AsyncImagePainter.State.Loading, null -> {
                                        // Loading, or no painter at all: a padded row holding only
                                        // the empty placeholder.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(16.dp),
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // Reserves an empty area wider than tall while nothing
                                            // can be drawn, e.g. 200dp wide gives about 72dp tall.
                                            // fill = false lets it be narrower than the remaining
                                            // width.
                                            Box(modifier = Modifier
                                                .weight(weight = 1f, fill = false)
                                                .aspectRatio(2.783f))
                                        }
                                    }
                                    is AsyncImagePainter.State.Success,
                                    is AsyncImagePainter.State.Empty,
                                    is AsyncImagePainter.State.Error -> {
                                        // Loaded, empty or failed: a padded row with a 32dp icon
                                        // and the tag name next to it.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(16.dp),
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            // painter!! cannot fail here because the null case is
                                            // taken by the first branch. The icon slot stays 32dp
                                            // whatever the painter draws for the Empty or Error
                                            // state.
                                            Image(
                                                painter = painter!!,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(32.dp)
                                                    .align(alignment = Alignment.CenterVertically))
                                            // fillMaxWidth lets a long name wrap beside the fixed
                                            // 32dp icon; no line limit is set, so the row grows
                                            // with it.
                                            Text(
                                                text = view.tagName,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(start = 8.dp)
                                                    .align(alignment = Alignment.CenterVertically),
                                                color = Color(NautilusView.color.onFoundation),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold,
                                                style = TextStyle(color = MaterialTheme.colorScheme.onSurface)
                                            )
                                        }
                                    }
                                }
                            } else {
                                // With names hidden, anything but a successful load gets the empty
                                // placeholder, so a failed or missing image leaves the card blank.
                                when (painter?.state) {
                                    is AsyncImagePainter.State.Loading,
                                    is AsyncImagePainter.State.Error,
                                    is AsyncImagePainter.State.Empty,
                                    null -> {
                                        // Same wide placeholder as the loading case, so a card
                                        // keeps a similar size with or without an image.
                                        Box(modifier = Modifier
                                            .weight(1f, false)
                                            .aspectRatio(2.783f))
                                    }
                                    is AsyncImagePainter.State.Success -> {
                                        // The image is sized by its own aspect ratio, e.g. a 300
                                        // by 100 pixel image gives ratio 3, so at 180dp wide it is
                                        // 60dp tall. With fill = false in weight it may be
                                        // narrower than the remaining width, and ContentScale.Fit
                                        // keeps the whole image visible.
                                        Image(
                                            painter = painter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .weight(weight = 1f, fill = false)
                                                .aspectRatio(ratio =  painter.intrinsicSize.width / painter.intrinsicSize.height)
                                                .fillMaxSize()
                                                .align(alignment = Alignment.CenterVertically),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit)
                                    }
                                }
                            }
                        }
                    }
                }
                // Drawn after the card in the same Box, so it sits on top at the top-start corner,
                // overlapping the card's edge because of the 16dp padding around it.
                CheckMark(tagSelected = tagSelected)
            }
        }

        // chunked(2) yields rows of one or two tags; a single tag gets a blank partner so it keeps
        // half the width instead of stretching. Other sizes draw nothing.
        when (tags.size) {
            // A single tag gets a blank filler, so the cell takes half the row.
            1 -> {
                Cell(view = tags[0])
                BlankCell()
            }
            // Two tags share the row equally.
            2 -> {
                Cell(view = tags[0])
                Cell(view = tags[1])
            }
        }
    }
}

/**
 * Each call lays out one row holding at most three tags.
 */
@Composable
private fun ViewFor3Rows(
    tags: List<ShopSearchTagForView>,
    onSelectChanged: ((ShopSearchTagForView, Boolean) -> Unit)? = null
) {
    // IntrinsicSize.Max makes the row as tall as its tallest cell, so every cell and blank cell
    // that fills the height ends up the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One context per row, used by every Cell below when it builds its image request.
        val context = LocalContext.current
        // Works like the two-column cell, except that the card content is stacked vertically: the
        // icon above the name, or a square placeholder.
        @Composable
        fun Cell(
            view: ShopSearchTagForView,
        ) {
            // The initial value is replaced on the next line anyway; the state exists so the click
            // handler can flip it and redraw at once.
            var tagSelected by remember { mutableStateOf(view.selected) }
            // the tag's own selection state wins on every recomposition
            tagSelected = view.selected
            // Width and colour mirror the two-column cell, so both grids mark a selected tag with
            // the same thick focus border.
            val borderWidth = if (tagSelected) 4.dp else 1.dp
            val borderColor = if (tagSelected)
                    Color(NautilusView.color.focus)
                else
                    Color(NautilusView.color.onFoundationModestSeparateThin)
            val borderStroke = BorderStroke(borderWidth, borderColor)
            // Unlike the two-column cell, this clickable uses the default indication, so taps show
            // the theme's press feedback.
            Box(modifier = Modifier
                .background(Color.Transparent)
                .fillMaxHeight()
                .weight(weight = 1f, fill = true)
                .clickable {
                    // The flip is overwritten by view.selected whenever Cell recomposes, so what
                    // stays shown depends on how the caller handles onSelectChanged.
                    tagSelected = !tagSelected
                    // When onSelectChanged is null, the local state still flips, so the border and
                    // check mark change until the cell recomposes from view.selected.
                    onSelectChanged?.invoke(view, tagSelected)
                }
            ) {
                // Pads the card by 16dp on every side, as in the two-column cell.
                Box(
                    modifier = Modifier
                        .background(color = Color.Transparent)
                        .padding(16.dp)
                ) {
                    // The card gets the selection border and fills the cell height, so every card
                    // in a row matches the tallest one.
                    Card(
                        modifier = Modifier
                            .border(border = borderStroke, shape = RoundedCornerShape(8.dp))
                            .background(color = Color.Transparent)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(8.dp)
                    ) {

                        // A column, not a row as in the two-column cell, stacks the card content
                        // vertically on the surface colour.
                        Column(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .fillMaxSize(),
                        ) {
                            // A null imagePath gives no painter, so the state checks below see
                            // null and show only the placeholder; the tag name is then never shown
                            // for that tag.
                            val painter: AsyncImagePainter? = if (view.imagePath != null) {
                                // The original-size request works as in the two-column cell, so
                                // intrinsicSize reflects the image itself.
                                rememberAsyncImagePainter(
                                    ImageRequest.Builder(context = context)
                                        .data(data = view.imagePath)
                                        .size(Size.ORIGINAL)
                                        .build()
                                )
                            } else {
                                null
                            }
                            // The same config flag as in ViewFor2Rows decides whether the name is
                            // drawn under the icon.
                            if (NautilusShop.config.tagFilteringShowShopSearchTagName) {
                                // Loading and a missing painter get the placeholder. Every
                                // finished state draws the icon and the name, even when the load
                                // failed.
                                when (painter?.state) {
                                    is AsyncImagePainter.State.Loading, null -> {
                                        // A padded column holding only the square placeholder.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(16.dp),
                                        ) {
                                            // Square placeholder, e.g. 80dp wide gives 80dp tall.
                                            Box(modifier = Modifier
                                                .weight(weight = 1f, fill = false)
                                                .aspectRatio(1f))
                                        }
                                    }
                                    is AsyncImagePainter.State.Success,
                                    is AsyncImagePainter.State.Empty,
                                    is AsyncImagePainter.State.Error -> {
                                        // Icon and name are centred horizontally in a column
                                        // padded by 16dp.
                                        Column(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(16.dp)
                                                .align(alignment = Alignment.CenterHorizontally)
                                        ) {
                                            // painter is non-null here because the null case
                                            // matched the earlier branch; the 32dp icon is centred
                                            // above the name.
                                            Image(
                                                painter = painter!!,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(32.dp)
                                                    .align(alignment = Alignment.CenterHorizontally)
                                            )
                                            // fillMaxHeight lets the name take the rest of the
                                            // column below the 32dp icon.
                                            Text(
                                                text = view.tagName,
                                                modifier = Modifier
                                                    .fillMaxHeight()
                                                    .align(alignment = Alignment.CenterHorizontally)
                                                    .padding(top = 8.dp),
                                                color = Color(NautilusView.color.onFoundation),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold,
                                                style = TextStyle(color = MaterialTheme.colorScheme.onSurface)
                                            )
                                        }
                                    }
                                }
                            } else {
                                // With names hidden, anything but a successful load gets the empty
                                // placeholder, so a failed or missing image leaves the card blank.
                                when (painter?.state) {
                                    is AsyncImagePainter.State.Loading,
                                    is AsyncImagePainter.State.Error,
                                    is AsyncImagePainter.State.Empty,
                                    null -> {
                                        // Square placeholder, the same shape as in the loading
                                        // case.
                                        Box(modifier = Modifier
                                            .weight(1f, false)
                                            .aspectRatio(1f))

                                    }
                                    is AsyncImagePainter.State.Success -> {
                                        // A successful image is scaled by its own ratio, e.g. a
                                        // 100 by 100 pixel image gives ratio 1, a square fitted to
                                        // the column width.
                                        Image(
                                            painter = painter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .weight(weight = 1f, fill = false)
                                                .aspectRatio(ratio = painter.intrinsicSize.width / painter.intrinsicSize.height)
                                                .fillMaxSize()
                                                .align(alignment = Alignment.CenterHorizontally),
                                            alignment = Alignment.Center,
                                            contentScale = ContentScale.Fit)
                                    }
                                }
                            }
                        }
                    }
                }
                // Drawn after the card in the same Box, so it sits on top at the top-start corner,
                // overlapping the card's edge because of the 16dp padding around it.
                CheckMark(tagSelected = tagSelected)
            }
        }

        // chunked(3) yields rows of one to three tags; blank cells pad the last row so each cell
        // keeps a third of the width, e.g. 5 tags give rows of 3 and 2+1 blank.
        when (tags.size) {
            // A single tag gets two blank cells, which keep it to a third of the width.
            1 -> {
                Cell(view = tags[0])
                BlankCell()
                BlankCell()
            }
            // Two tags and one blank cell, so the third column stays empty.
            2 -> {
                Cell(view = tags[0])
                Cell(view = tags[1])
                BlankCell()
            }
            // A full row of three tags with no filler.
            3 -> {
                Cell(view = tags[0])
                Cell(view = tags[1])
                Cell(view = tags[2])
            }
        }
    }
}


/**
 * Preview with no prefecture chosen, so the row shows the no-selection text.
 */
@Preview(backgroundColor = 0x00FFFFFF, showBackground = true)
@Composable
private fun PreviewPrefectureViewNull() {
    PrefectureView(title = "エリアを選択", noSelectionText = "選択されていません")
}

/**
 * Preview with SAITAMA selected, so its prefectureName replaces the no-selection text.
 */
@Preview(backgroundColor = 0x00FFFFFF, showBackground = true)
@Composable
private fun PreviewPrefectureViewSaitama() {
    PrefectureView(title = "エリアを選択", noSelectionText = "選択されていません", selectedPrefecture = NautilusPrefectureCode.SAITAMA)
}


/**
 * Mixes tags with and without an imagePath, so both the null-painter placeholder and the
 * painter-state branches can appear in one grid.
 */
@Preview(backgroundColor = 0x00FFFFFF, showBackground = true)
@Composable
private fun PreviewTagGridView3Columns() {
    // Five tags give one full row of three and a row of two plus a blank cell; the long name and
    // the selected tags exercise wrapping and the check mark.
    TagGridView(
        rowSize = 3,
        titleFormat = "%sを選択",
        parentTag = ShopSearchTagForView(
            hierarchy = 1, sortNo = 1, tagId = 1,
            tagName = "サンプル", parentTagId = 1, alias = "サンプル",
            imagePath = null, selected = false
        ),
        childTags = listOf(
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 4,
                tagName = "子1", parentTagId = 1, alias = "child1",
                imagePath = null, selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 5,
                tagName = "子2titletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitle", parentTagId = 2, alias = "child2",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670894935.9025.7264.png", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 6,
                tagName = "子3", parentTagId = 3, alias = "child3",
                imagePath = "https://blog.example/articles/90f3a73af9e613", selected = true
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 7,
                tagName = "子4", parentTagId = 4, alias = "child4",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670900747.6683.8418.png", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 8,
                tagName = "子5", parentTagId = 5, alias = "child5",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670894935.9025.7264.png", selected = true
            )
        )
    )
}

/**
 * Two-column preview: the first and last tags have no imagePath and the first is selected, so the
 * check mark sits over a placeholder card, while the very long name shows how text wraps in a
 * half-width cell.
 */
@Preview(backgroundColor = 0x00FFFFFF, showBackground = true)
@Composable
private fun PreviewTagGridView2Columns() {
    // Six tags fill three rows of two with no blank cell.
    TagGridView(
        rowSize = 2,
        titleFormat = "%sを選択",
        parentTag = ShopSearchTagForView(
            hierarchy = 1, sortNo = 1, tagId = 1,
            tagName = "サンプル", parentTagId = 1, alias = "サンプル",
            imagePath = null, selected = false
        ),
        childTags = listOf(
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 4,
                tagName = "子1", parentTagId = 1, alias = "child1",
                imagePath = null, selected = true
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 5,
                tagName = "子2", parentTagId = 2, alias = "child2",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670894935.9025.7264.png", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 6,
                tagName = "子3", parentTagId = 3, alias = "child3",
                imagePath = "https://blog.example/articles/90f3a73af9e613", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 7,
                tagName = "子4titletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitletitle", parentTagId = 4, alias = "child4",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670900747.6683.8418.png", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 8,
                tagName = "子5", parentTagId = 5, alias = "child5",
                imagePath = "https://files.example/shop_image/1/shop_tag_1670894935.9025.7264.png", selected = false
            ),
            ShopSearchTagForView(
                hierarchy = 2, sortNo = 1, tagId = 9,
                tagName = "子6", parentTagId = 6, alias = "child6",
                imagePath = null, selected = false
            )
        )
    )
}
