/*
 * Adds one clickable row per country to a lazy list, showing its flag, its localized name and its
 * dial code, and passes the tapped country to onCountrySelected. Rows come from the full list
 * while the search text is empty, and otherwise from the filtered list state that the picker's
 * search field keeps updated. Both MutableState values are read while the list content is built,
 * so a change to either one rebuilds the rows.
 */
package country

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import `in`.Country
import util.CountryResources
import java.util.Locale

@SuppressLint("ResourceType")
fun LazyListScope.CountryListBuilder(
    countries: List<Country>,
    textSearch: MutableState<String>,
    listOfFilterCountry: MutableState<List<Country>>,
    colorPrimary: Color,
    textColorPrimary: Color,
    onCountrySelected: (Country) -> Unit
) {
    // An empty query always shows the full list, so a filtered list left over from an earlier
    // query is ignored once the text is cleared.
    val filteredCountries = if (textSearch.value.isEmpty()) {
        countries
    } else {
        // With a non-empty query the filtered list is shown as it is; if nothing matched, it is
        // empty and no rows appear.
        listOfFilterCountry.value
    }

    items(filteredCountries) { country ->
        val current = ListItemDefaults.colors(
            containerColor = colorPrimary,
            headlineColor = textColorPrimary,
            trailingIconColor = textColorPrimary
        )
        val fullWidth = Modifier.fillMaxWidth(1.0f)
        // The click lambda captures this row's country, so the callback gets the exact item that
        // was tapped.
        val itemModifier = fullWidth.clickable(
            onClick = { onCountrySelected(country) }
        )
        // The name resource is looked up with the code lowercased under Locale.ROOT, so a code
        // such as "IN" becomes "in" whatever the device locale is. The flag lookup gets the code
        // unchanged.
        ListItem(
            overlineContent = null,
            colors = current,
            tonalElevation = 0.dp,
            supportingContent = null,
            trailingContent = {
                Text(
                    text = country.dialCode,
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            modifier = itemModifier,
            headlineContent = {
                Text(
                    text = stringResource(CountryResources.nameResId(country.code.lowercase(Locale.ROOT))),
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            leadingContent = {
                @DrawableRes
                val flagId = CountryResources.flagResId(country.code)

                Image(
                    painter = painterResource(flagId),
                    modifier = Modifier.size(30.dp),
                    contentDescription = null,
                    colorFilter = null
                )
            }
        )
    }
}
