/*
 * Holds the state of one challenge screen as state flows, seeded from an assisted initial
 * ChallengeState. The init block copies the stored social id into query, derives the first
 * selected result and paid flag from a Live state, then starts loading by mode: entry fee choices
 * when Creating, loadPaidStatus and loadChallengeResult when Live, nothing when Completed.
 * loadEntryFeeData fills entryFee from a JSON object and may move selectedIndex to the first
 * available fee. The members at the end expose the same flows under other names, so writing
 * through either name changes the same state.
 */
package app.ui.challenges

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import svg.coroutines.SvgRepository
import app.ui.challenges.ChallengeState
import app.ui.compose.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChallengeDetailsViewModel
    @AssistedInject
    constructor(
        @Assisted initialMode: ChallengeState,
        val api: TimepassApiService,
        val repository: SvgRepository,
        val sharedPrefsService: SharedPrefsService,
        private val dataStore: TimepassPreferences,
    ) : ViewModel() {
        // Starts empty; null values from the stored social id flow are dropped, and each later
        // non-null id replaces the value.
        val query = MutableStateFlow("")

        val mode = MutableStateFlow<ChallengeState>(initialMode)
        val modeFlow = mode.asStateFlow()

        // Keyed by fee value parsed from the response keys; true marks a fee that the response
        // reports as available.
        val entryFee = MutableStateFlow<UiState<Map<Int, Boolean>>>(UiState.LoadingState(null))
        val entryFeeFlow = entryFee.asStateFlow()

        // Holds a fee key from entryFee, not a list position, and defaults to 0.
        val selectedIndex = MutableStateFlow(0)
        val selectedIndexFlow = selectedIndex.asStateFlow()

        val selectedResult = MutableStateFlow<UiState<ChallengeResult>>(UiState.LoadingState(null))
        val selectedResultFlow = selectedResult.asStateFlow()

        val resultState = MutableStateFlow<UiState<String>?>(null)
        val resultStateFlow = resultState.asStateFlow()

        // Null means the paid status is not known yet.
        val secondaryState = MutableStateFlow<Boolean?>(null)
        val secondaryStateFlow = secondaryState.asStateFlow()

        @AssistedFactory
        interface Factory {
            fun create(initialMode: ChallengeState): ChallengeDetailsViewModel
        }

        init {
            viewModelScope.launch {
                dataStore.socialIdFlow.filterNotNull().collect {
                    query.value = it
                }
            }

            // A Live state that already carries a result shows it at once; otherwise the screen
            // stays loading until loadChallengeResult, launched below, runs.
            val initialResultState: UiState<ChallengeResult> =
                when (val localMode = mode.value) {
                    is ChallengeState.Live -> {
                        val localResult = localMode.result
                        if (localResult != null) {
                            UiState.SuccessState(localResult)
                        } else {
                            UiState.LoadingState(null)
                        }
                    }

                    else -> UiState.LoadingState(null)
                }
            selectedResult.value = initialResultState

            val initialSecondaryState =
                when (val localMode = mode.value) {
                    is ChallengeState.Live -> localMode.paid
                    else -> null
                }
            secondaryState.value = initialSecondaryState

            when (val localMode = mode.value) {
                is ChallengeState.Creating -> {
                    loadEntryFeeData()
                }

                is ChallengeState.Live -> {
                    // Paid status is requested only when myTurnOver is false and the state has no
                    // paid value yet.
                    if (!localMode.myTurnOver && localMode.paid == null) {
                        viewModelScope.launch {
                            loadPaidStatus(localMode.challenge.uuid)
                        }
                    }

                    // Skipped when a result was passed in, which matches the SuccessState set
                    // above.
                    if (localMode.result == null) {
                        viewModelScope.launch {
                            loadChallengeResult(localMode.challenge.uuid)
                        }
                    }
                }

                is ChallengeState.Completed -> {
                    // No additional loading needed.
                }
            }
        }

        fun loadEntryFeeData() {
            viewModelScope.launch {
                try {
                    // Resets to loading so that a retry shows progress again and not the last
                    // error.
                    entryFee.value = UiState.LoadingState(null)
                    // A missing body fails the !! check and bad JSON throws; both reach the catch
                    // and end in ErrorState.
                    val json = api.getChallengeEntryFeeChoices().body()!!.string().let(::JSONObject)
                    // Non-integer keys are dropped, and a fee counts as available only if its
                    // value equals the string available. Example:
                    // {"0":"locked","10":"available","x":"available"} gives {0=false, 10=true},
                    // and because fee 0 is unavailable, selectedIndex moves to 10. When key 0 is
                    // absent, map[0] is null, so selectedIndex keeps its value.
                    entryFee.value =
                        UiState.SuccessState(
                            json.keys().asSequence()
                                .map { key -> key.toIntOrNull() }
                                .filterNotNull()
                                .associateWith { fee -> json.get(fee.toString()) == "available" }
                                .also { map ->
                                    if (map[0] == false) {
                                        map.keys.firstOrNull { map[it] == true }?.let { selectedIndex.value = it }
                                    }
                                },
                        )
                } catch (e: Exception) {
                    Log.e("TAG", "getEntryFeeData: ", e)
                    entryFee.value = UiState.ErrorState()
                }
            }
        }

        // challenges part: the members the challenge screen and its actions read.

        /** The challenge's state, under the names the screen and its play action use for it. */
        val challengeFlow: MutableStateFlow<ChallengeState> get() = mode
        // Both getters return mode itself, so modeFlow sees every write made through these names.
        val challengeStateFlow: MutableStateFlow<ChallengeState> get() = mode

        /** The signed-in user's social id, which picks the user's side of a result. */
        val selectedFlow: MutableStateFlow<String> get() = query

        /** The bet the user picked among the entry fee choices. */
        fun setSelectedOption(option: Int) {
            // Replaces any fee that loadEntryFeeData picked automatically.
            selectedIndex.value = option
        }
    }
