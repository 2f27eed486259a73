/*
 * Shows a full-size dialog for choosing a country, built as a scaffold whose top bar is
 * CountryPickerScreen and whose body is CountryListContent. The picker owns three pieces of
 * remembered state and hands the same instances to the parts that use them. Changes made through
 * the top bar, such as to the search query or the filtered list, are therefore what the list reads
 * when it recomposes. Dismissing the dialog and the top bar's own dismissal both go to
 * onDismissRequest, while a chosen country goes straight to onSelected.
 */
package country

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecurePolicy
import `in`.Country

/**
 * A custom themed composable that allows users to change the country.
 */
@Composable
fun showCountryPicker(
    countryList: List<Country>,
    containerColor: Color,
    contentColor: Color,
    onDismissRequest: () -> Unit,
    onSelected: (Country) -> Unit,
    modifier: Modifier = Modifier,
    dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        securePolicy = SecurePolicy.Inherit
    )
) {
    // Starts empty and is shared by the top bar and the list.
    val searchQuery = remember { mutableStateOf("") }
    // Begins false and is passed only to the top bar.
    val expanded = remember { mutableStateOf(false) }
    // Seeded with countryList on first composition only, because remember has no key. A different
    // countryList passed later does not reset it.
    val filteredCountries = remember { mutableStateOf(countryList) }
    // floating country picker
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        modifier = modifier
            .fillMaxSize(),
        text = {
            // Scaffold for the dialog content
            Scaffold(
                topBar = {
                    CountryPickerScreen(
                        containerColor,
                        contentColor,
                        expanded,
                        searchQuery,
                        countryList,
                        filteredCountries,
                        onDismissRequest
                    )
                },
                containerColor = containerColor,
            ) { paddingValues ->
                CountryListContent(
                    paddingValues,
                    countryList,
                    searchQuery,
                    filteredCountries,
                    containerColor,
                    contentColor,
                    onSelected,
                )
            }
        },
        shape = RoundedCornerShape(0),
        containerColor = containerColor,
        tonalElevation = 0.dp,
        properties = dialogProperties
    )
}
