package app.cards

/**
 * How a meme category row draws its cards, from the row's widget type: TOP10 as ranked tiles, the
 * others as plain cards.
 */
enum class CardType { BASIC, TOP10, STATISTICAL, MY_GAMES }
