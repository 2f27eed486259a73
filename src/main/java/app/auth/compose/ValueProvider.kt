/*
 * Supplies a value on demand: each call reads the source's current() and passes it to resolve().
 */
package app.auth.compose

import country.CountrySource
import country.DefaultCountrySource

class ValueProvider(
    source: DefaultCountrySource,
) : () -> Any? {
    private val source: CountrySource = source

    override fun invoke(): Any? {
        return source.resolve(source.current())
    }
}
