/*
 * Lays out the body of the country picker as a column holding a lazily built, full-size list,
 * padded by the insets that the surrounding scaffold passes in. CountryListBuilder supplies the
 * list items, and it receives the shared search query, the filtered-list state, the colors and the
 * selection callback unchanged.
 */
package country

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import `in`.Country

@Composable
fun CountryListContent(
    paddingValues: PaddingValues,
    countries: List<Country>,
    searchQuery: MutableState<String>,
    filteredCountries: MutableState<List<Country>>,
    primaryColor: Color,
    secondaryColor: Color,
    onCountrySelected: (Country) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // This call sits inside the LazyColumn builder lambda, so it runs in the list's
            // item-declaration scope rather than as a composable.
            CountryListBuilder(
                countries,
                searchQuery,
                filteredCountries,
                primaryColor,
                secondaryColor,
                onCountrySelected
            )
        }
    }
}
