/*
 * Two cases; a when over them without an else branch must handle both.
 */
package faq

/**
 * Which FAQ the FAQ screen shows: a tournament's or the challenges'. The screen, its navigation
 * and the challenge help action named it under three names (Plotline, FaqMode, FaqSection); all
 * point here.
 */
enum class FaqMode {
    Tournament,
    Challenge,
}
