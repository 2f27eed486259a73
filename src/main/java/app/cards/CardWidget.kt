/*
 * Ties a card id to three image ids, one for the vertical layout and one each for the horizontal
 * center-crop and fit-center layouts, and prints all four.
 */
package app.cards

class CardWidget(
    val cardId: Int,
    val verticalImageId: Int,
    val horizontalCenterCropImageId: Int,
    val horizontalFitCenterImageId: Int
) {
    override fun toString(): String {
        return "CardWidget(" +
                "cardId=$cardId, " +
                "verticalImageId=$verticalImageId, " +
                "horizontalCenterCropImageId=$horizontalCenterCropImageId, " +
                "horizontalFitCenterImageId=$horizontalFitCenterImageId" +
                ")"
    }
}
