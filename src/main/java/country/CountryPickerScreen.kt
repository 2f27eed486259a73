/*
 * Draws the country picker's top bar, which shows either a title or a search field. The search
 * icon flips keyboardFlag, and a LaunchedEffect keyed on that flag moves focus into the field each
 * time it turns true. Every keystroke writes the query into textSearch and rebuilds
 * listFilteredCountry from listAllCountry. These are the two states that CountryListBuilder reads
 * to choose which rows to show. The caller owns all three MutableState values and the back action,
 * and hiding the field leaves the query and the filtered list as they were.
 */
package country

import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import `in`.Country

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryPickerScreen(
    colorPrimary: Color,
    textColorPrimary: Color,
    keyboardFlag: MutableState<Boolean>,
    textSearch: MutableState<String>,
    listAllCountry: List<Country>,
    listFilteredCountry: MutableState<List<Country>>,
    onBackClick: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the requester asked for focus is
    // the same one attached to the TextField's modifier.
    val keyboardService = remember { FocusRequester() }

    // Moves the focus into the search field whenever it gets shown
    LaunchedEffect(keyboardFlag.value) {
        // The effect restarts on every change of the flag, but it only asks for focus when the
        // flag turns true. It runs after the composition that added the TextField, so the
        // requester is already attached by then.
        if (keyboardFlag.value) {
            keyboardService.requestFocus()
        }
    }

    // Only the container and title colors matter here, because both icons pass textColorPrimary as
    // their own tint.
    val appBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = colorPrimary,
        scrolledContainerColor = Color.Unspecified,
        navigationIconContentColor = Color.Unspecified,
        titleContentColor = textColorPrimary,
        actionIconContentColor = Color.Unspecified
    )

    CenterAlignedTopAppBar(
        title = {
            if (keyboardFlag.value) {
                // The field is controlled: it shows textSearch.value and only changes when
                // onValueChange writes the new text back.
                TextField(
                    value = textSearch.value,
                    onValueChange = { query: String ->
                        textSearch.value = query
                        listFilteredCountry.value = listAllCountry.filter {
                            // The filter always runs over the full list rather than the previous
                            // result, so deleting characters widens the matches again. The match
                            // is case-insensitive and can fall anywhere in the name, dial code or
                            // code. For example, "in" matches a code "IN" and any name containing
                            // "in". An empty query keeps every country.
                            textSearch.value.isEmpty() ||
                                    it.name.contains(textSearch.value, true) ||
                                    it.dialCode.contains(textSearch.value, true) ||
                                    it.code.contains(textSearch.value, true)
                        }
                    },
                    modifier = Modifier.focusRequester(keyboardService),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = textColorPrimary,
                        unfocusedTextColor = textColorPrimary,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        cursorColor = textColorPrimary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedPlaceholderColor = textColorPrimary,
                        unfocusedPlaceholderColor = textColorPrimary
                    ),
                    textStyle = MaterialTheme.typography.labelLarge.copy(
                        color = textColorPrimary
                    ),
                    placeholder = {
                        Text(
                            text = "Search Country Code...",
                            color = textColorPrimary
                        )
                    },
                    leadingIcon = null,
                    supportingText = null,
                    isError = false
                )
            } else {
                // When search is hidden, a fixed title shows instead, shifted up by 2dp.
                Text(
                    text = "Select Country",
                    style = MaterialTheme.typography.titleMedium,
                    color = textColorPrimary,
                    modifier = Modifier.offset(y = (-2).dp)
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The AutoMirrored arrow flips direction in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null, tint = textColorPrimary
                )
            }
        },
        actions = {
            IconButton(onClick = { keyboardFlag.value = !keyboardFlag.value }) {
                // Tapping search again hides the field but keeps textSearch and the filtered list,
                // so the rows stay filtered until the query is cleared.
                Icon(
                    Icons.Default.Search,
                    contentDescription = null, tint = textColorPrimary
                )
            }
        },
        colors = appBarColors
    )
}
