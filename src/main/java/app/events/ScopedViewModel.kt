package app.events

import androidx.lifecycle.ViewModel

/**
 * Base class for the app's view models.
 */
abstract class ScopedViewModel : ViewModel()
