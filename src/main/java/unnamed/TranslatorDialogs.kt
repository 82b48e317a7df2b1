/*
 * Provides the translator's dialogs, and each binding looks up its views by id from the inflated
 * root. PlaybackDialog plays the user's own recording with a private MediaPlayer. The pet sound is
 * played by its caller through the listeners, and the caller then reports the state back through
 * playTranslation. RecordingDialog sends its button clicks to ClickDispatcher, and ConfirmDialog
 * sends its submit clicks to ViewClickRouter. RewardPromptDialog and FeedbackDialog close
 * themselves before calling their callbacks.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.prank.simulator.dogtranslator.R

class DialogPlaybackBinding(private val rootView: View) : ViewBinding {
    val ivPet: ImageView = rootView.findViewById(R.id.ivPet)
    val tvSoundName: TextView = rootView.findViewById(R.id.tvSoundName)
    val ivPlayOriginal: ImageView = rootView.findViewById(R.id.ivPlayOriginal)
    val ivPlayTranslation: ImageView = rootView.findViewById(R.id.ivPlayTranslation)
    val btnSave: View = rootView.findViewById(R.id.btnSave)

    override fun getRoot(): View = rootView
}

/** People to pet: the user's recording and the pet sound, each with a play/pause button, and Save. */
class PlaybackDialog(
    context: Context,
    private val userRecordPath: String,
    private val playbackSoundPath: String,
    translationMode: TranslatorFragment.TranslationMode,
    private val playListener: (String) -> Unit,
    private val pauseListener: () -> Unit,
    private val stopListener: () -> Unit,
    private val saveRecordListener: () -> Unit,
) : Dialog(context) {
    /**
     * Inflated with the dialog's own inflater as the dialog is constructed, so the views exist
     * before init wires them.
     */
    val binding = DialogPlaybackBinding(layoutInflater.inflate(R.layout.dialog_playback, null))
    /**
     * Only the pause branch below sets this to false. After playListener runs, the caller must set
     * it to true and call playTranslation(true) itself.
     */
    var isPlayingTranslation = false
    var isPlayingOriginal = false
    private var originalPlayer: MediaPlayer? = null

    init {
        setContentView(binding.root)
        val cat = translationMode == TranslatorFragment.TranslationMode.PEOPLE_TO_CAT
        binding.ivPet.setImageResource(if (cat) R.drawable.ic_cat_translator else R.drawable.ic_dog_translator)
        // Keeps the file name without its folder or extension: "/sounds/bark.mp3" gives "bark".
        // With no slash the search starts at the beginning, and with no dot the whole name is
        // kept.
        binding.tvSoundName.text = playbackSoundPath.substringAfterLast('/').substringBeforeLast('.')
        binding.ivPlayOriginal.setOnClickListener {
            isPlayingOriginal = !isPlayingOriginal
            playOriginal(isPlayingOriginal)
        }
        binding.ivPlayTranslation.setOnClickListener {
            if (isPlayingTranslation) {
                isPlayingTranslation = false
                playTranslation(false)
                pauseListener()
            } else {
                playListener(playbackSoundPath)
            }
        }
        binding.btnSave.setOnClickListener { saveRecordListener() }
        // Closing the dialog stops the caller's pet sound and releases the recording player.
        setOnDismissListener {
            stopListener()
            originalPlayer?.release()
        }
    }

    /** Shows the pet sound's state; the fragment's player plays it. */
    fun playTranslation(playing: Boolean) {
        // Changes only the icon; the sound itself is played by the caller.
        binding.ivPlayTranslation.setImageResource(if (playing) R.drawable.ic_pause_45 else R.drawable.ic_play_45)
    }

    /** Plays or pauses the user's recording, and shows its state. */
    fun playOriginal(playing: Boolean) {
        binding.ivPlayOriginal.setImageResource(if (playing) R.drawable.ic_pause_45 else R.drawable.ic_play_45)
        if (!playing) {
            originalPlayer?.pause()
            return
        }
        // The first play creates the player and prepares it synchronously on the calling thread.
        // Later plays reuse the paused player and resume from where it stopped.
        val player = originalPlayer ?: MediaPlayer().apply {
            setDataSource(userRecordPath)
            prepare()
            // At the end of the recording, the flag and the icon return to play.
            setOnCompletionListener {
                isPlayingOriginal = false
                playOriginal(false)
            }
        }
        originalPlayer = player
        player.start()
    }
}

class DialogRecordingBinding(private val rootView: View) : ViewBinding {
    val ivPet: ImageView = rootView.findViewById(R.id.ivPet)
    val tvTranslated: TextView = rootView.findViewById(R.id.tvTranslated)
    val playButton: ImageView = rootView.findViewById(R.id.playButton)
    /**
     * Another name for playButton.
     */
    val toggleIcon: ImageView get() = playButton

    override fun getRoot(): View = rootView
}

/** Pet to people: the translated phrase, and a button that plays the recording (ClickDispatcher's dialog kind). */
class RecordingDialog(
    context: Context,
    mode: TranslatorFragment.TranslationMode,
    translatedText: String,
    recordPath: String,
    dismissListener: () -> Unit,
    playListener: (String) -> Unit,
) : Dialog(context) {
    val binding = DialogRecordingBinding(layoutInflater.inflate(R.layout.dialog_recording, null))
    /**
     * These fields expose the constructor's values to ClickDispatcher.
     */
    val recording = recordPath
    val onToggle = playListener
    var isPlaying = false
    /**
     * This reads and writes the same field as isPlaying, so both names always agree.
     */
    var isToggled: Boolean
        get() = isPlaying
        set(value) {
            isPlaying = value
        }

    init {
        setContentView(binding.root)
        // CAT_TO_PEOPLE shows the cat icon; any other mode shows the dog.
        val cat = mode == TranslatorFragment.TranslationMode.CAT_TO_PEOPLE
        binding.ivPet.setImageResource(if (cat) R.drawable.ic_cat_translator else R.drawable.ic_dog_translator)
        binding.tvTranslated.text = translatedText
        binding.playButton.setOnClickListener(ClickDispatcher(this, 2))
        setOnDismissListener { dismissListener() }
    }
}

class DialogRewardPromptBinding(private val rootView: View) : ViewBinding {
    val titleView: TextView = rootView.findViewById(R.id.titleView)
    val messageView: TextView = rootView.findViewById(R.id.messageView)
    val watchButton: TextView = rootView.findViewById(R.id.watchButton)
    val cancelButton: TextView = rootView.findViewById(R.id.cancelButton)

    override fun getRoot(): View = rootView
}

/** Offers a rewarded video before recording. */
class RewardPromptDialog(context: Context) : Dialog(context) {
    val binding = DialogRewardPromptBinding(layoutInflater.inflate(R.layout.dialog_reward_prompt, null))
    /**
     * The defaults do nothing, so the buttons work even before the callbacks are set.
     */
    var onWatch: () -> Unit = {}
    var onCancel: () -> Unit = {}

    init {
        setContentView(binding.root)
        binding.watchButton.setOnClickListener {
            // The prompt closes before onWatch runs, so whatever onWatch shows appears without the
            // prompt behind it.
            dismiss()
            onWatch()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}

class DialogRateBinding(private val rootView: View) : ViewBinding {
    val ratingBar: RatingBar = rootView.findViewById(R.id.ratingBar)
    val btnSubmit: View = rootView.findViewById(R.id.btnSubmit)
    val ivClose: View = rootView.findViewById(R.id.ivClose)

    override fun getRoot(): View = rootView
}

/**
 * The rating dialog. Submit (ViewClickRouter's kind 2) hands the stars to onRatingSelected, which
 * calls onRate with them, then onConfirm; closing calls onClose, then onCancel.
 */
class ConfirmDialog(context: Context) : Dialog(context) {
    val viewBinding = DialogRateBinding(layoutInflater.inflate(R.layout.dialog_rate, null))
    var onRate: ((Float) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Assigning another lambda replaces this chaining, so onRate and onConfirm then run only if
     * the new lambda calls them.
     */
    var onRatingSelected: ((Float) -> Unit)? = { star ->
        onRate?.invoke(star)
        onConfirm?.invoke()
    }

    init {
        setContentView(viewBinding.root)
        viewBinding.btnSubmit.setOnClickListener(ViewClickRouter(this, 2))
        viewBinding.ivClose.setOnClickListener {
            dismiss()
            onClose?.invoke()
            onCancel?.invoke()
        }
    }
}

/** Shown when a refused permission can only be granted in the system settings. */
class FeedbackDialog(context: Context) {
    var onOpenSetting: (() -> Unit)? = null
    /**
     * The caller shows this through dialog.show(). onOpenSetting is read at click time, so it can
     * be set after construction.
     */
    val dialog = Dialog(context).apply {
        setContentView(R.layout.dialog_feedback)
        findViewById<View>(R.id.btnOpenSetting).setOnClickListener {
            dismiss()
            onOpenSetting?.invoke()
        }
    }
}
