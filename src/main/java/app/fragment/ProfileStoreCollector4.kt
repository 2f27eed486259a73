/*
 * Copies each stored phone number into phoneFlow, with null becoming an empty string, and suspends
 * until the store's flow completes.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

public suspend fun ProfileViewModel.listenToPhoneStore() {
    val phone = this.phoneFlow
    val data = this.dataStore.phoneNumberFlow
    phone.emitAll(data.map { it.orEmpty() })
}
