/*
 * Holds one f2.a_2 per content object. Each is built once, when OfflineScreenContent is first
 * accessed, from a distinct integer key, the object itself and false.
 */
package app.gamelist

object OfflineScreenContent {
    val offlineItemContent: f2.a_2 =
        f2.a_2(
            -37617286,
            OfflineItemContent,
            false
        )

    val downloadedGamesItemContent: f2.a_2 =
        f2.a_2(
            1275292735,
            DownloadedGamesItemContent,
            false
        )

    val offlineEmptyTextContent: f2.a_2 =
        f2.a_2(
            -1540084138,
            OfflineEmptyTextContent,
            false
        )

    val manageDownloadsButtonContent: f2.a_2 =
        f2.a_2(
            -1630097085,
            ManageDownloadsButtonContent,
            false
        )

    val tryAgainButtonContent: f2.a_2 =
        f2.a_2(
            -905852385,
            TryAgainButtonContent,
            false
        )
}
