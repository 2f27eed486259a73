/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.syvalix.timepass.app.ui.activity

import androidx.lifecycle.ViewModel

class SplashActivityViewModel : ViewModel() {
}
