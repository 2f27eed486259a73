/*
 * Calls the fragment view model's saveProfile only when shouldSave is true. It passes selectedId
 * and the name, avatar, social id and gender values read at call time, not at construction.
 */
package app.editprofile.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

import androidx.compose.runtime.MutableState

class SaveProfileAction(
    private val shouldSave: Boolean,
    private val fragment: EditProfileFragment,
    private val selectedId: Int?,
    private val name: MutableState<String>,
    private val avatar: MutableState<String>,
    private val socialId: MutableState<String>,
    private val gender: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        if (shouldSave) fragment.viewModel.saveProfile(selectedId, name.value, avatar.value, socialId.value, gender.value)
    }

}
