package app.ui.lobby

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvalix.timepass.R
import com.syvalix.timepass.databinding.JoinWithCodeBottomSheetBinding
import app.webview.GameFragment

/**
 * Bottom sheet that shows the current game's name and logo, with an optional prefilled player
 * name.
 */
class JoinWithCodeBottomSheet : BottomSheetDialogFragment() {
    private var _binding: JoinWithCodeBottomSheetBinding? = null
    private val binding get() = _binding!!
    private lateinit var gameName:String
    private lateinit var gameThumbnail:String

    /**
     * Default store returns null for every lookup, so name and thumbnail fall back to empty
     * strings.
     */
    var sessionStore: SessionStore = NoOpSessionStore()

    var prefilledName:String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * The style has to be set here, before the dialog is created, or it is not applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_VALUE, R.style.BaseBottomSheetDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = JoinWithCodeBottomSheetBinding.inflate(layoutInflater, null, false)
        // Back press and outside taps do nothing; only the back and join buttons close the sheet.
        isCancelable = false
        gameName = sessionStore.getGameName() ?: ""
        gameThumbnail = sessionStore.getGameThumbnail() ?: ""

        // An empty prefilledName leaves the input as the layout defines it.
        if(prefilledName.isNotEmpty()){
            binding.nameInputEt.setText(prefilledName)
        }

        binding.gameNameTv.text = gameName

        if (gameThumbnail.isNotEmpty()){
            gameThumbnail.let {
                binding.gameLogoIv.load(it)
            }
        } else {
            // A game without a thumbnail shows no logo.
            binding.gameLogoIv.setImageDrawable(null)
        }

        binding.btnBack.setOnClickListener {
            dismiss()
            // Back to the mode sheet that this sheet took the place of, as the name sheet's back
            // comes back here.
            (parentFragment as? GameFragment)?.showDurationPicker()
        }

        binding.nameInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clears any validation error as soon as the user edits the name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.nameInputLayout.error = null
            }
            override fun afterTextChanged(s: Editable?) {}

        })

        binding.joinRoomTv.setOnClickListener {
            // A room's code has six characters at least (the rule of the sheet's join click, in
            // DialogClickListener, which stays out with the other screens' clicks it holds).
            val code = binding.roomCodeInput.text.toString()
            if (code.trim().length < 6) {
                binding.roomCodeLayout.error = getString(R.string.enter_valid_room)
                return@setOnClickListener
            }
            // The code goes to the game screen, which then asks the player's name (GameRoomBridge).
            sessionStore.saveRoomCode(code)
            sessionStore.clearRoomCode()
            dismiss()
        }
        return binding.root
    }

    private class NoOpSessionStore : SessionStore {
        override fun getGameName(): String? = null
        override fun getGameThumbnail(): String? = null
        override fun saveRoomCode(roomCode: String) {}
        override fun clearRoomCode() {}
        override fun clearSession() {}
    }

}
