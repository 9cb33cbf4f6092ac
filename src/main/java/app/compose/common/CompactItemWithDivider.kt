/*
 * Stacks one compact teaser above a divider in a top-aligned, horizontally centred column, passing
 * the item, section config and tap callback straight to CompactTeaser with its vertical padding
 * switched on.
 */
package app.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenvafen.core.model.data.TeaserItem
import app.recommendation.NavAttribute
import app.teaser.SectionConfig

@Composable
fun CompactItemWithDivider(
  modifier: Modifier = Modifier,
  item: TeaserItem,
  onItemTap: (NavAttribute) -> Unit,
  sectionConfig: SectionConfig,
  dividerPadding: Dp = 10.dp
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CompactTeaser(
      teaserItem = item,
      sectionConfig = sectionConfig,
      onItemTap = onItemTap,
      withPadding = true,
    )

    // The divider is inset by dividerPadding on each side (10dp by default), so it is narrower
    // than the teaser above it.
    Divider(
      modifier = Modifier.padding(horizontal = dividerPadding),
      color = colorResource(R.color.white10)
    )
  }
}
