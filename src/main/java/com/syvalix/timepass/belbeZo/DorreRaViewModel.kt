package com.syvalix.timepass.belbeZo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.ads.TimepassApiService as ApiService

import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.syvalix.timepass.api.responses.belbeZo.request.EditDorreRaNameRequest
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.syvalix.timepass.api.responses.uploadResources.UploadResourceResponse

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import media.createImagePart

import network.errorMessage

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import app.belbezo.paging.BelbeZoTemplatePagingSource
import app.belbezo.ui.CreateDorreRaContinuation
import app.belbezo.ui.GameRouteFactory
import app.belbezo.ui.ViewModelProviderAction
import app.belbezo.ui.reportDorreRa as sendReport

import app.preferences.SharedPrefsService

import svg.coroutines.SvgRepository as MemeRepository

import app.ui.compose.UiState
import app.ui.compose.updateMap

import app.image.util.fileSizeMb

class DorreRaViewModel(
    private val application: MainApplication,
    private val sharedPrefsService: SharedPrefsService,
    val repository: MemeRepository,
    val api: ApiService,
) : ViewModel() {
    private var dorreRaId: String = ""
    private var gameSlug: String = ""
    private var templateSlug: String = ""
    private var templateItems: List<MemeTemplateItem> = emptyList()
    private val _pendingUploads = MutableStateFlow(0)
    val pendingUploads = _pendingUploads.asStateFlow()
    private val _isProcessing = MutableStateFlow(false)
    val isProcessing = _isProcessing.asStateFlow()
    private val _selectedItem = MutableStateFlow<MemeTemplateItem?>(null)
    val selectedItem = _selectedItem.asStateFlow()
    private val uploadedUrls = MutableStateFlow<Map<Int, String>>(emptyMap())
    private val bitmapCache = MutableStateFlow<Map<String, Bitmap>>(emptyMap())
    private var thumbnailUrl = ""

    private val flagState = repository.observeLoginState(viewModelScope)

    private val _isDialogVisible = MutableStateFlow(false)
    val isDialogVisible: StateFlow<Boolean> = _isDialogVisible.asStateFlow()
    private val _isPreviewVisible = MutableStateFlow(false)
    val isPreviewVisible: StateFlow<Boolean> = _isPreviewVisible.asStateFlow()

    private val _alertState: MutableStateFlow<Pair<Boolean, String>> = MutableStateFlow(Pair(false, ""))
    private val _gameName = MutableStateFlow("")
    private val gameName: StateFlow<String> = _gameName.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: MutableStateFlow<Int> = _selectedIndex
    private val _currentStep = MutableStateFlow(0)
    val currentStep = _currentStep.asStateFlow()

    var availableOptions: List<AvailableOptionItem> = emptyList()
    private var selectedOptions = emptyList<AvailableOptionItem>()

    private val _optionsState = MutableStateFlow<UiState<Any>?>(null)
    private var selectedImagePath = ""
    val _uploadState = MutableStateFlow<UiState<Any>?>(null)
    val uploadState = _uploadState.asStateFlow()
    val _saveState = MutableStateFlow<UiState<Any>?>(null)
    val saveState = _saveState.asStateFlow()
    val _editNameState = MutableStateFlow<UiState<Any>?>(null)
    val editNameState = _editNameState.asStateFlow()
    val _publishState = MutableStateFlow<UiState<Any>?>(null)
    val publishState = _publishState.asStateFlow()

    /**
     * Pages of 62 templates. cachedIn keeps loaded pages for later collectors until the ViewModel
     * is cleared. The language code is read each time a new paging source is built.
     */
    val memeTemplates = Pager(PagingConfig(pageSize = 62)) {
        BelbeZoTemplatePagingSource(api, sharedPrefsService.getLanguage())
    }.flow.cachedIn(viewModelScope)


    val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()




    // --------------------------------------------------------------------
    // FUNCTIONS
    // --------------------------------------------------------------------

    suspend fun uploadItemImage(
        index: Int
    ): Boolean {
        return try {
            val file = File(selectedImagePath)
            Log.d(
                "meme_game_image_before_uploading::",
                "${fileSizeMb(file.path)}"
            )
            _uploadState.value = UiState.LoadingState(null)
            // An index outside templateItems sends an empty resource type. The server position is
            // 1-based, so index 0 uploads as position 1.
            val resourceType = templateItems.getOrNull(index)?.layerType ?: ""
            val response =
                repository.uploadFile(file, dorreRaId, resourceType, index + 1, gameSlug)
            if (response.isSuccessful) {
                // Only a non-null URL records the upload and sets SuccessState. The cached bitmap
                // is looked up by the local file path and may be null.
                (response.body() as? UploadResourceResponse)?.url?.let { realUrl ->
                    onImageUploaded(index, realUrl, bitmapCache.value[selectedImagePath])
                    // Deletion is deferred until the JVM exits, not done now.
                    file.deleteOnExit()
                    _uploadState.value = UiState.SuccessState(Unit)
                }
                true
            } else {
                Toast.makeText(application, errorMessage(response), Toast.LENGTH_SHORT).show()
                _uploadState.value = UiState.ErrorState()
                false
            }
        } catch (e: Exception) {
            // Any exception, including one from the repository call, ends in ErrorState and
            // returns false.
            Log.e("TAG", "uTest: ", e)
            _uploadState.value = UiState.ErrorState()
            false
        }
    }

    /**
     * Sends the current name together with whatever thumbnailUrl uploadThumbnail last stored,
     * which may be empty.
     */
    suspend fun editDorreRaName(): Boolean {
        val editDorreRaNameRequest = EditDorreRaNameRequest(
            gameSlug, name = _gameName.value, thumbnail = thumbnailUrl
        )
        _editNameState.value = UiState.LoadingState(null)
        return try {
            val response = repository.editDorreRaName(
                editDorreRaNameRequest,
                dorreRaId,
            )
            if (response.isSuccessful) {
                // A null body throws here, and the catch below turns it into ErrorState.
                _editNameState.value = UiState.SuccessState(response.body()!!)
                true
            } else {
                _editNameState.value = UiState.ErrorState()
                false
            }
        } catch (e: Exception) {
            _editNameState.value = UiState.ErrorState(message = e.message.toString())
            false
        }
    }

    fun findBackgroundIndex(): Int {
        // Returns -1 when no item has a background layer.
        return templateItems.indexOfFirst { it.layerType == "background" }
    }

    /**
     * Keeps each item's position in templateItems. For example, layers [background, foreground
     * image, foreground text] give [(1, item)].
     */
    fun getForegroundImageItems(): ArrayList<Pair<Int, MemeTemplateItem>?> {
        return ArrayList(templateItems.mapIndexed { index, item ->
            if (item.layerType == "foreground" && item.mediaType == "image") {
                Pair(index, item)
            } else null
        }.filterNotNull())
    }

    /**
     * Each call builds a new Pager, so caching applies only to the flow it returns.
     */
    fun fetchMemeTemplate(gameSlug: String) = Pager(
        PagingConfig(pageSize = 62)
    ) {
        GameRouteFactory(this, gameSlug)()
    }.flow.cachedIn(viewModelScope)

    fun belbeZoFlow() = Pager(
        PagingConfig(pageSize = 62)
    ) {
        ViewModelProviderAction(this)()
    }.flow.cachedIn(viewModelScope)

    fun getUploadedUrlByName(name: String): String? {
        // An unmatched name gives index -1, which finds no entry unless one was stored under -1.
        return uploadedUrls.value[templateItems.indexOfFirst { it.parameterName == name }]
    }

    fun decrementPendingUploads() {
        // The atomic update never drops the count below zero, even when calls overlap.
        _pendingUploads.update { current -> if (current > 0) current - 1 else current }
    }

    suspend fun publishDorreRa() {
        _publishState.value = UiState.LoadingState(null)
        try {
            val response = api.publishDorreRa(sharedPrefsService.getAccessToken(), dorreRaId)
            if (response.isSuccessful) {
                _publishState.value = UiState.SuccessState(response.body()!!)
            } else {
                _publishState.value = UiState.ErrorState(response.message())
            }
        } catch (e: Exception) {
            _publishState.value = UiState.ErrorState(message = e.message.toString())
        }
    }

    // Emits the uploaded URL for the index, or the fallback while none is set
    fun observeUploadedUrl(index: Int, fallback: String): StateFlow<String> {
        // Eagerly starts collecting at once and runs until viewModelScope ends. Every call starts
        // another collector.
        return uploadedUrls.map { it[index] ?: fallback }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            fallback
        )
    }

    fun onImageUploaded(index: Int, uploadedUrl: String, local: Bitmap?) {
        // The URL is recorded for every layer. Only foreground layers also fill bitmapCache.
        uploadedUrls.updateMap(SetUrlUpdate(index, uploadedUrl))

        val template = templateItems.getOrNull(index)
        if (template?.layerType == "foreground") {
            if (!uploadedUrl.isBlank()) {
                // Download bitmap from uploaded URL
                viewModelScope.launch {

                    // Runs without being awaited, so the bitmap cached under the uploaded URL
                    // appears some time after this method returns.
                    try {
                        val response = api.downloadImage(uploadedUrl)
                        val downloaded = response.body()?.byteStream()?.let(BitmapFactory::decodeStream)
                        if (response.isSuccessful && downloaded != null) {
                            bitmapCache.updateMap(SetBitmapUpdate(uploadedUrl, downloaded))
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "onImageUploaded: ", e)
                    }
                }
            } else {
                // No uploaded URL: keep the local bitmap
                bitmapCache.updateMap(SetBitmapUpdate(uploadedUrl, local))
            }

        }
    }

    /**
     * A null bitmap keeps an existing thumbnailUrl. If thumbnailUrl is empty, it falls back to the
     * game's English image URL. Any failure is only logged, and thumbnailUrl keeps its previous
     * value.
     */
    suspend fun uploadThumbnail(bitmap: Bitmap?) {
        try {
            if (bitmap != null) {
                val imagePart = createImagePart(
                    application,
                    name = "meme_game_thumbnail.webp",
                    bmp = bitmap
                )
                val uploadResourceResponse = api.uploadResourceFile(
                    "thumbnail".toRequestBody("text/plain".toMediaType()),
                    imagePart,
                    "image"
                )
                val resourceUrl = uploadResourceResponse.body()!!.url
                // An empty returned URL leaves the previous thumbnail in place.
                if (resourceUrl.isNotEmpty()) {
                    thumbnailUrl = resourceUrl
                }
            } else {
                if (thumbnailUrl.isEmpty()) {
                    val gameResponse = api.getGameBySlug(gameSlug, "en")
                    val data = gameResponse.body()!!.data
                    thumbnailUrl = data.property!!.image ?: ""
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "uploadThumbnail: ", e)
        }
    }


    // Meme editor (memes part): the step editor's members (app.meme.ui.DorreRaFragment and its
    // CreateDorreRaContinuation), over the state above: the template's steps are templateItems,
    // the meme game's uuid is dorreRaId, each step's input is its entry in uploadedUrls and the
    // step shown is currentStep.
    val memeTemplate: List<MemeTemplateItem> get() = templateItems
    val gameList: List<MemeTemplateItem> get() = templateItems
    val gameNames: StateFlow<Map<Int, String>> get() = uploadedUrls
    val currentIndex: MutableStateFlow<Int> get() = _currentStep
    val currentIndexState: StateFlow<Int> get() = currentStep
    val memeName: StateFlow<String> get() = gameName
    val gameId: String get() = dorreRaId
    var uuid: String
        get() = dorreRaId
        set(value) { dorreRaId = value }
    var thumbnail: String
        get() = thumbnailUrl
        set(value) { thumbnailUrl = value }
    val gameUuid: String get() = gameSlug
    var gameUrl: String = ""
        private set
    var availableAudioOptions: List<AvailableOptionItem>
        get() = availableOptions
        set(value) { availableOptions = value }

    /** A name waiting for its check before the next save, and the message of a refused one. */
    var pendingName: String? = null
    val pendingMessage = MutableStateFlow<String?>(null)
    val uiState = MutableStateFlow<UiState<Unit>?>(null)

    fun setMemeTemplate(items: List<MemeTemplateItem>) {
        templateItems = items
    }

    fun setGameId(id: String) {
        dorreRaId = id
    }

    fun setGameUuidAndURl(gameUuidParam: String, gameUrlParam: String) {
        gameSlug = gameUuidParam
        gameUrl = gameUrlParam
    }

    fun setMemeName(name: String) {
        _gameName.value = name
    }

    fun onUpdateMemeThumbnailUrl(url: String) {
        thumbnailUrl = url
    }

    fun setShowExitDialog(show: Boolean) {
        _isDialogVisible.value = show
    }

    fun setEditTextDescription(state: Pair<Boolean, String>) {
        _alertState.value = state
    }

    fun getTemplateImageStepIndex(): Int = findBackgroundIndex()

    fun indexedTemplateItems(): Iterable<IndexedValue<MemeTemplateItem>> = templateItems.withIndex()

    /**
     * The step's input, or [fallback] while it has none. The screens ask for it as they compose,
     * so each step's flow is made once and kept.
     */
    fun getUserInputFlow(index: Int, fallback: String): StateFlow<String> =
        userInputFlows.getOrPut(index to fallback) { observeUploadedUrl(index, fallback) }

    private val userInputFlows = HashMap<Pair<Int, String>, StateFlow<String>>()

    /** A resource picked in the image selection sheet (its url) becomes step [index]'s input. */
    fun selectOption(index: Int, url: String, bitmap: Bitmap?) {
        onImageUploaded(index, url, bitmap)
    }

    /**
     * A draft's saved assets become the inputs of their steps; a draft whose every step has one
     * opens on its last step.
     */
    fun setEditUserInputDataMap(assets: List<Asset>, onNavigateToLastStep: () -> Unit) {
        assets.forEach { asset ->
            val step = asset.stepNumber ?: return@forEach
            asset.resourceUrl?.let { uploadedUrls.updateMap(SetUrlUpdate(step - 1, it)) }
        }
        if (templateItems.isNotEmpty() && templateItems.indices.all { uploadedUrls.value.containsKey(it) }) {
            _currentStep.value = templateItems.lastIndex
            onNavigateToLastStep()
        }
    }

    /** A character image taken for [stepNo] (the selfie camera's result): uploaded as its input. */
    fun onReceiveCharId(filePath: String?, stepNo: Int, bitmap: Bitmap?) {
        if (filePath == null) return
        selectedImagePath = filePath
        bitmap?.let { bitmapCache.updateMap(SetBitmapUpdate(filePath, it)) }
        viewModelScope.launch { uploadItemImage(stepNo) }
    }

    /** A background image taken with the camera: uploaded as the background step's input. */
    fun onSelectBackGround(filePath: String?, bytes: ByteArray) {
        if (filePath == null || bytes.isEmpty()) return
        selectedImagePath = filePath
        viewModelScope.launch { uploadItemImage(findBackgroundIndex()) }
    }

    /**
     * Whether the pending name may be saved with step [index]. No screen sets a pending name (the
     * name sheet saves its own through editDorreRaName, where the server checks it), so there is
     * none to refuse.
     */
    fun checkPendingName(index: Int): Boolean = true

    fun onCurrentStepBackwardsClick() {
        _currentStep.update { if (it > 0) it - 1 else it }
    }

    /** Saves the current step's input on the meme game (creating it first), then moves on. */
    fun onCurrentStepForwardClick(gameUuid: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            CreateDorreRaContinuation(this@DorreRaViewModel, _currentStep.value, gameUuid, {}, onDone) {
                Toast.makeText(application, it, Toast.LENGTH_SHORT).show()
            }.run()
        }
    }

    // memeeditor: the name sheet's members (dorrera.ui.DorreRaSheetFragment and its body): the
    // font and text colour picked for the name, the card captured on Save, and the pictures of the
    // card, each the resource the draft's background or character step holds.
    private val _titleStyleIndex = MutableStateFlow(0)
    val titleStyleIndex: StateFlow<Int> = _titleStyleIndex.asStateFlow()
    private val _titleColorIndex = MutableStateFlow(0)
    val titleColorIndex: StateFlow<Int> = _titleColorIndex.asStateFlow()
    val captureState = MutableStateFlow<ImageBitmap?>(null)

    fun setTitleStyleIndex(index: Int) {
        _titleStyleIndex.value = index
    }

    fun setTitleColorIndex(index: Int) {
        _titleColorIndex.value = index
    }

    /** "memebg_image": the background step's resource; "memeplayer_image": the character's picture. */
    fun getString(key: String): String? {
        val index = when (key) {
            "memebg_image" -> findBackgroundIndex()
            "memeplayer_image" -> templateItems.indexOfFirst { it.layerType == "foreground" && it.mediaType == "image" }
            else -> return null
        }
        return uploadedUrls.value[index]
    }

    /** Clears the editor's state, which outlives the editor in this activity-scoped view model. */
    fun resetGameData() {
        dorreRaId = ""
        gameSlug = ""
        gameUrl = ""
        templateItems = emptyList()
        thumbnailUrl = ""
        uploadedUrls.value = emptyMap()
        _currentStep.value = 0
        _uploadState.value = null
        _publishState.value = null
        _editNameState.value = null
    }

    // memereport: a meme game's report (the report sheet, DorreRaDialogFragment).
    /** The server's answer to the last report: null until one is answered, then whether it was taken. */
    val reportedState = MutableStateFlow<Boolean?>(null)
    val reportStatus = reportedState.asStateFlow()

    /** Sends [description] as the report of the meme game [memeId]; reportStatus then tells its outcome. */
    fun reportDorreRa(memeId: String, description: String) {
        viewModelScope.launch { sendReport(memeId, description) }
    }

    // The editor's maps and context under the names that app.belbezo.ui's
    // SetCharByteArrayJob and BitmapForUrlContinuation use: the resource URL each step holds, the
    // bitmap of each URL, and the application for loading images.
    val selectedResources: MutableStateFlow<Map<Int, String>> get() = uploadedUrls
    val resourceBitmaps: MutableStateFlow<Map<String, Bitmap>> get() = bitmapCache
    val bitmaps: MutableStateFlow<Map<String, Bitmap>> get() = bitmapCache
    val context: Context get() = application
}
