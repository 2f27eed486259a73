package com.syvalix.timepass.app.ui.fragment.obroTor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import obrotor.SubscriptionPlansLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import svg.coroutines.SvgRepository

class ObroTorViewModel(
    private val repository: SvgRepository,
    private val sharedPrefsService: SharedPrefsService,
    private val dataStore: TimepassPreferences
) :  ViewModel() {

    /**
     * Starts as true, so observers see premium state until something sets it otherwise.
     */
    private val _isPremium = MutableStateFlow(true)
    val isPremium = _isPremium.asStateFlow()

    private val _pendingAvatar = MutableStateFlow<String?>(null)
    val pendingAvatar = _pendingAvatar.asStateFlow()

    private val _purchase = MutableStateFlow<SubscriptionDetails?>(null)
    val purchase = _purchase.asStateFlow()

    private val _items = MutableStateFlow(emptyList<CollectionSection.Item>())
    val items = _items.asStateFlow()

    private val _history = MutableStateFlow(emptyList<String>())
    val history = _history.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private val _selected = MutableStateFlow<Item?>(null)
    val selected = _selected.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    init {
        // Builds the plan loader on the default dispatcher, off the main thread, passing this view
        // model; it runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            SubscriptionPlansLoader(this@ObroTorViewModel)
        }
    }

    private val _event = MutableStateFlow<ObroTorEvents?>(null)
    val event = _event.asStateFlow()

    /**
     * Writes the changed avatar through the repository first and stores it locally only when that
     * update reports success, so a failed update leaves the saved avatar unchanged. Returns that
     * same success flag.
     */
    suspend fun setCurrentAvatar(avatar: String): Boolean{
        val currentUserData = dataStore.currentUserData()

        val newUserData = currentUserData.copy(avatar = avatar)
        val success = repository.updateUserData(newUserData)

        if (success) {
            dataStore.saveAvatar(avatar)
        }

        return success
    }

}
