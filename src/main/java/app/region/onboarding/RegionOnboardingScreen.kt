/*
 * Renders the region-selection onboarding screen: a scaffold with an empty top bar in the
 * onboarding colour, above a scrollable column holding an illustration, a heading and one button.
 * The screen's only behaviour is calling onSelectRegionTap on each button click. Apart from the
 * scroll position, which rememberScrollState keeps, the screen holds no state of its own and
 * leaves navigation to the caller.
 */
package app.region.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import theme.headingFont

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RegionOnBoardingToolbar() {
    // Container and scrolled colours are the same, so the bar does not change colour when content
    // scrolls beneath it. The three content colours only matter if a title, navigation icon or
    // action is added, since the title lambda is empty.
    val colors = TopAppBarColors(
        containerColor = colorResource(R.color.ExtendedColorsForeground1Onboarding),
        scrolledContainerColor = colorResource(R.color.ExtendedColorsForeground1Onboarding),
        navigationIconContentColor = colorResource(R.color.ExtendedColorsForegroundWhite),
        titleContentColor = colorResource(R.color.ExtendedColorsForegroundWhite),
        actionIconContentColor = colorResource(R.color.ExtendedColorsForegroundWhite)
    )

    TopAppBar(
        title = {},
        colors = colors
    )
}

@Composable
fun RegionOnboardingScreen(
    onSelectRegionTap: () -> Unit
) {
    // The scaffold uses the same container colour as the toolbar, so the bar and the body read as
    // one surface.
    Scaffold(
        topBar = { RegionOnBoardingToolbar() },
        containerColor = colorResource(R.color.ExtendedColorsForeground1Onboarding)
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(bottom = 100.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is half the screen height from the current configuration; for example, an 800
            // dp tall screen gives a 400 dp image. A fixed height is needed because verticalScroll
            // lets children measure against unbounded height.
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp / 2

            // Crop fills the full-width, half-height box and cuts off the parts of the drawable
            // that do not fit that aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight)
                    .padding(horizontal = dimensionResource(R.dimen.space_medium)),
                painter = painterResource(R.drawable.ic_country_outline),
                contentDescription = "ic_country_outline",
                contentScale = ContentScale.Crop,
            )

            // maxLines = 2 cuts off longer translations of the heading instead of letting the text
            // grow taller.
            Text(
                text = stringResource(R.string.unitedMobileChooseRegions),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = colorResource(R.color.ExtendedColorsForegroundOnboardingHeader),
                style = TextStyle(
                    fontFamily = FontFamily(headingFont),
                    fontSize = 22.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Center,
                maxLines = 2
            )

            // UI tests can locate the button through this test tag, so renaming the tag affects
            // any test that looks it up by this value.
            Button(
                modifier = Modifier
                    .testTag("ChooseRegionButton")
                    .padding(horizontal = 30.dp),
                text = stringResource(R.string.unitedMobileChooseRegion),
                variant = ButtonVariant2.Primary,
                onClick = {
                    onSelectRegionTap()
                },
            )

        }
    }
}
