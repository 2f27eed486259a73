/*
 * Checks DeepLinkDestination.fromUrl on URLs of one host: a fixed page, a game with a query
 * parameter, a profile and a payment transaction with ids in the path, and two URLs that map to
 * nothing.
 */
package deeplink.route

import com.syvalix.timepass.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The routes that a shared link's URL names (the shared-link handlers open their screens). */
@RunWith(AppTestRunner::class)
class DeepLinkDestinationTest {
    /**
     * Every path gets the same scheme and host, so only the path and query vary between cases.
     */
    private fun route(path: String) = DeepLinkDestination.fromUrl("https://arcade.example$path")

    @Test
    fun urlsResolveToTheirDestinations() {
        assertEquals(DeepLinkDestination.MembershipPage, route("/plan/membership"))
        assertEquals(DeepLinkDestination.Game(null, "chess", "42"), route("/chess?roomId=42"))
        assertEquals(DeepLinkDestination.Profile("abc"), route("/profile/abc/x"))
        assertEquals(DeepLinkDestination.PaymentsHistory("t1"), route("/payments/transaction-history/t1"))
        assertNull(route("/unknown/abc"))
        assertNull(route(""))
    }
}
