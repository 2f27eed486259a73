package app.home

// Every shimmer placeholder item gets the same key
object ShimmerKeyLambda : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return "shimmer-category-games"
    }
}
