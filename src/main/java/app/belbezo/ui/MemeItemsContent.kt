package app.belbezo.ui

import app.banner.GameDetailCard
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Renders one meme card per lazy list index, merging the server like state with likes toggled
 * locally in likedMap.
 */
internal class MemeItemsContent(
    private val memes: x8.c_2<Meme>,
    private val fragment: DorreRaFragment,
    private val liked: Boolean,
    private val likedMap: x1.m3_2<Map<String, Boolean>>,
) : (g1.e0_2, Int, x1.i_2, Int) -> Unit {
    override fun invoke(lazyIndex: g1.e0_2, index: Int, composer: x1.i_2, int: Int) {
        // When the caller has not settled index stability, 32 marks the index as changed and 16 as
        // unchanged.
        val changed = if ((int and 0x70) == 0) int or (if (composer.d(index)) 32 else 16) else int
        if ((changed and 0x2d1) == 144 && composer.i()) {
            composer.E()
            return
        }
        val challenge = memes.c(index)
        // A null item, for example one still loading, leaves the slot empty.
        if (challenge != null) {
            // Column layout node holding the card
            val arrangement = e1.b_2.g(4)
            composer.u(-483455358)
            val modifier = androidx.compose.ui.e_2.a_2.b
            val measurePolicy = e1.n_2.a(arrangement, k2.a_2.a_3.m, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.F()
            val localMap = composer.m()
            val constructor = f3.e_2.a_2.b_5
            val materializer = d3.t_2.c(modifier)
            if (composer.j() !is x1.d_2<*>) {
                a3.l0_2.w()
            }
            composer.A()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
            uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
            val setCompositeKeyHash = f3.e_2.a_2.i
            if (composer.f() || composer.v() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            an.n_2.j(0, materializer, x1.r2_2(composer), composer, 2058660585)

            val uuid = challenge.uuid
            val storedLike = likedMap.value[uuid ?: ""]
            val isLiked = challenge.isLiked
            // A locally stored like takes priority over the server flag; a missing uuid is looked
            // up under the empty key.
            val notLiked = if (storedLike != null) {
                likedMap.value[uuid ?: ""] != true
            } else {
                isLiked != true
            }
            // Adjusts the server count by the local like state
            val likedLocally = likedMap.value[uuid] == true
            // Example: server likesCount 10 with isLiked false and a local like shows 11; a local
            // unlike of a server-liked meme shows 9.
            val likeClickedDelta = if (likedLocally && isLiked != true) {
                1L
            } else if (likedMap.value[uuid] == false && isLiked == true) {
                -1L
            } else {
                0L
            }
            // A null thumbnailUrl gives an empty string, while an empty one falls back to the game
            // property thumbnail.
            val thumbnail = challenge.thumbnailUrl.let {
                if (it == null) {
                    ""
                } else if (it.isEmpty()) {
                    challenge.game?.property?.thumbnail ?: ""
                } else {
                    it
                }
            }
            GameDetailCard(
                null, false,
                challenge.name ?: "",
                "",
                thumbnail,
                false,
                null,
                LoadCategoryAction2(challenge, fragment),
                liked,
                (challenge.likesCount?.plus(likeClickedDelta) ?: 0L).toString(),
                (challenge.totalPlays ?: 0L).toString(),
                fragment.categorySlug != "draft",
                notLiked,
                MemeSaveLambda(challenge, fragment),
                fragment.categorySlug == "draft",
                composer,
                1772592,
                0,
                1
            )
            // Closes the column node and groups opened above; it must pair with each composer.u
            // call.
            b5.d_2.j(composer)
        }
    }
}
