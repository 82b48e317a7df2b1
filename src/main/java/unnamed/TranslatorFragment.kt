/*
 * Drives a pet translator screen that records the user's voice, answers with a random animal sound
 * or a random phrase, and plays either one back in a dialog. The ViewModel owns recording and
 * saving, and its LiveData updates drive the record button, timer and wave animation. Each
 * translation result opens a dialog chosen by `translationMode`. One lazily built `ExoPlayer` is
 * shared by both dialog kinds, and its listener reports playback back to whichever dialog field is
 * set. Starting a recording first requires the microphone permission, and may be gated behind a
 * rewarded video prompt.
 */
package unnamed

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.prank.simulator.dogtranslator.R
import com.prank.simulator.dogtranslator.databinding.FragmentTranslatorBinding
import com.fensavan.dogtranslator.TranslatorApplication
import com.fensavan.dogtranslator.component.home.translator.TranslatorViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class TranslatorFragment : Hilt_TranslatorFragment<FragmentTranslatorBinding>() {

    /**
     * Two directions for each animal: the dog and cat tabs pick the PEOPLE_TO_ side, and the
     * translator button flips to the matching reverse.
     */
    enum class TranslationMode { PEOPLE_TO_DOG, DOG_TO_PEOPLE, PEOPLE_TO_CAT, CAT_TO_PEOPLE }

    /**
     * Built on the first `playAudio` call and reused after that; `onDestroy` releases it.
     */
    var player: ExoPlayer? = null
    var translationMode = TranslationMode.PEOPLE_TO_DOG
    /**
     * The player listener checks this dialog before `resultDialog`, so while it is non-null it
     * receives all player state events.
     */
    private var playbackDialog: PlaybackDialog? = null
    var resultDialog: RecordingDialog? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    @Inject lateinit var commonSharedPreferences: CommonPreferences

    /**
     * Scoped to this fragment, so recording state survives a configuration change while the view
     * is recreated.
     */
    private val translatorViewModel by viewModels<TranslatorViewModel>()
    /**
     * Lazy because `requireContext()` throws before the fragment is attached; the first access is
     * in `onCreate`, when a context exists.
     */
    private val rewardedAdManager by lazy { RewardedAdManager(requireContext()) }

    /**
     * If there is no context, this falls back to an empty list, and `random()` on an empty list
     * throws `NoSuchElementException`.
     */
    private val dogPhrases by lazy {
        context?.resources?.getStringArray(R.array.dog_translater)
            ?.map { PetTranslator(it) }
            ?.let { ArrayList(it) } ?: arrayListOf()
    }

    private val dogSounds by lazy {
        arrayListOf(
            PetTranslator("dog_sound/akita.MP3"),
            PetTranslator("dog_sound/alaskan_malamute.MP3"),
            PetTranslator("dog_sound/australian_shepherd.MP3"),
            PetTranslator("dog_sound/beagle.MP3"),
            PetTranslator("dog_sound/boston_terrier.MP3"),
            PetTranslator("dog_sound/boxer.MP3"),
            PetTranslator("dog_sound/cocker_spaniels.MP3"),
            PetTranslator("dog_sound/bull_terrier.MP3"),
            PetTranslator("dog_sound/chihuahua.MP3"),
            PetTranslator("dog_sound/chow_chow.MP3")
        )
    }

    private val catSounds by lazy {
        arrayListOf(
            PetTranslator("cat_sounds/abyssinian.mp3"),
            PetTranslator("cat_sounds/chartreux.mp3"),
            PetTranslator("cat_sounds/exotic_shorthair.wav"),
            PetTranslator("cat_sounds/himalayan.mp3")
        )
    }

    /**
     * Below API 33 the request includes the legacy storage permissions, and from API 33 it asks
     * for `READ_MEDIA_AUDIO` instead. Only `RECORD_AUDIO` is checked before recording.
     */
    val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            RECORD_AUDIO,
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
        )
    } else {
        arrayOf(
            RECORD_AUDIO,
            READ_MEDIA_AUDIO
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewardedAdManager.load()
    }

    override fun setupViews() {
        // The launcher is registered here, during view setup, because registration has to happen
        // before the fragment reaches STARTED.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The result can arrive after the fragment is detached, and touching `binding` or
            // `this` then would fail, hence the `isAdded` checks.
            if (isAdded) updateModeIcons()
            if (isAdded) ResultCallback(this, 1).onResult(it)
        }

        updateModeIcons()
        updateTabs()

        // The icon is read from the ViewModel so that a recreated view shows the right state when
        // a recording is already running.
        binding.ivRecord.setImageResource(if (!translatorViewModel.isRecording) R.drawable.ic_record_92 else R.drawable.ic_start_record_92)
        binding.ivRecord.setOnClickListener { onRecordButtonClicked() }
        binding.llDog.setOnClickListener {
            translationMode = TranslationMode.PEOPLE_TO_DOG
            updateTabs(); updateModeIcons()
        }
        binding.llCat.setOnClickListener {
            translationMode = TranslationMode.PEOPLE_TO_CAT
            updateTabs(); updateModeIcons()
        }

        // The animated hint is visible only while the reward gate is enabled, which matches the
        // condition checked in `onRecordButtonClicked`.
        binding.gifLot.visibility = if (AdConfig.rewardTranslator) View.VISIBLE else View.GONE
        binding.ivTranslator.setOnClickListener {
            // Swaps the translation direction
            translationMode = when (translationMode) {
                TranslationMode.PEOPLE_TO_DOG -> TranslationMode.DOG_TO_PEOPLE
                TranslationMode.DOG_TO_PEOPLE -> TranslationMode.PEOPLE_TO_DOG
                TranslationMode.PEOPLE_TO_CAT -> TranslationMode.CAT_TO_PEOPLE
                TranslationMode.CAT_TO_PEOPLE -> TranslationMode.PEOPLE_TO_CAT
            }
            updateModeIcons()
        }
    }

    override fun observeViewModel() {
        // The mode is read when the result arrives, not when recording started. A tab switch
        // during recording therefore changes which dialog opens.
        translatorViewModel.translationResult.observe(this) { outputPath ->
            when (translationMode) {
                TranslationMode.PEOPLE_TO_DOG -> showTranslationDialog(outputPath, dogSounds.random().content)
                TranslationMode.DOG_TO_PEOPLE -> showResultDialog(dogPhrases.random().content, outputPath)
                TranslationMode.PEOPLE_TO_CAT -> showTranslationDialog(outputPath, catSounds.random().content)
                TranslationMode.CAT_TO_PEOPLE -> showResultDialog(dogPhrases.random().content, outputPath)
            }
        }

        translatorViewModel.recordingState.observe(this) {
            if (it) {
                binding.waveView.playAnimation()
                binding.tvRecordName.text = getString(R.string.stop)
            } else {
                binding.waveView.pauseAnimation()
                // Resets the wave to its middle frame, so the idle view is the same each time
                // recording stops.
                binding.waveView.setProgress(.5f)
                binding.tvRecordName.text = getString(R.string.start_record)
            }
            binding.ivRecord.setImageResource(if (!it) R.drawable.ic_record_92 else R.drawable.ic_start_record_92)
        }

        translatorViewModel.timeText.observe(this) {
            binding.tvDuration.text = it
        }

        // Each emitted value produces a toast. Only a `true` value advances the rate-prompt
        // counter.
        translatorViewModel.processingState.observe(this) { success ->
            ToastHelper.showToast(this, if (success) getString(R.string.save_success) else getString(R.string.save_fail))
            if (success) maybeShowRateDialog()
        }
    }

    /** An interrupted request gives an empty result, which counts as granted: record only with the permission. */
    fun onPermissionsGranted() {
        if (canRecord()) onRecordButtonClicked()
    }

    /**
     * Only the microphone permission decides this, so denied storage permissions do not block
     * recording.
     */
    private fun canRecord() = ContextCompat.checkSelfPermission(requireContext(), RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * The checks run in order: missing permission, then stopping an active recording, then the
     * optional ad gate, then starting. Stopping never shows an ad.
     */
    private fun onRecordButtonClicked() {
        if (!canRecord()) {
            permissionLauncher?.launch(permissions)
            return
        }
        if (translatorViewModel.isRecording) {
            translatorViewModel.toggleRecording()
            return
        }

        // The prompt appears only when an ad is already loaded and the reward flag is on.
        // Otherwise recording starts straight away.
        if (rewardedAdManager.ad != null && AdConfig.rewardTranslator) {
            val dialog = RewardPromptDialog(requireContext())
            dialog.onCancel = {}
            // Ad availability is checked again at tap time, because the ad or the flag may have
            // changed while the dialog was open. If neither holds, recording starts without an ad.
            dialog.onWatch = {
                val startRecording = { translatorViewModel.toggleRecording() }
                if (rewardedAdManager.ad != null && AdConfig.rewardTranslator) {
                    // Recording is started through this content callback rather than right after
                    // `show`, so it follows the ad's full-screen events.
                    rewardedAdManager.ad?.setFullScreenContentCallback(
                        RewardedAdContentCallback(rewardedAdManager) { startRecording() }
                    )
                    activity?.let { activity ->
                        rewardedAdManager.isLoaded = false
                        rewardedAdManager.ad?.show(activity) { }
                        rewardedAdManager.ad = null
                        TranslatorApplication.instance?.isAdShowing = true
                    }
                } else {
                    startRecording()
                }
            }

            val promptBinding = dialog.binding
            promptBinding.titleView.text = getString(R.string.notify)
            promptBinding.messageView.text = getString(R.string.watch_video_title)

            promptBinding.watchButton.text = getString(R.string.watch_video)
            promptBinding.cancelButton.text = getString(R.string.rate_cancel)

            // Guards against calling `show` on a dialog that is already visible.
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            translatorViewModel.toggleRecording()
        }
    }

    /**
     * Called only after a successful save. Each call increments a stored counter, and the prompt
     * shows when the new count is in `rateTranslateValues`. Example: a stored count of 2 becomes
     * 3, so the dialog appears only if 3 is in that list and `key_rate` is still false.
     */
    fun maybeShowRateDialog() {
        val key = "key_rate"
        val alreadyRated = commonSharedPreferences.getBoolean(key, false)

        val prefKey = "KEY_TRANSLATE_APP"
        val timeTranslated = commonSharedPreferences.preferences.getInt(prefKey, 0)

        val timeNext = timeTranslated + 1
        // The increment is written before the check, so the counter keeps growing even after the
        // user has rated.
        commonSharedPreferences.preferences.edit().apply {
            putInt(prefKey, timeNext)
            apply()
        }

        if (!alreadyRated && AdConfig.rateTranslateValues.contains(timeNext)) {
            val dialog = ConfirmDialog(requireContext())
            // Only confirming sets `key_rate`. Cancelling leaves it false, so a later count in the
            // list can prompt again.
            dialog.onConfirm = {
                commonSharedPreferences.preferences.edit().putBoolean(key, true).apply()
            }
            dialog.onCancel = {}
            dialog.show()
        }
    }

    /**
     * `fromAssets` chooses between an asset URI and a plain file URI. With `replace` set, the
     * current item is swapped and prepared again. `setPlayWhenReady(true)` then starts playback
     * once the player reaches READY.
     */
    private fun playAudio(path: String, replace: Boolean, fromAssets: Boolean) {
        val mediaItem = if (fromAssets) {
            MediaItem.Builder().setMediaId(path).setUri(Uri.parse("file:///android_asset/${path}")).build()
        } else {
            MediaItem.Builder().setMediaId(path).setUri(Uri.fromFile(File(path))).build()
        }

        // On creation, the item is set and prepared here and the listener is attached only once.
        // Later calls reuse the same player and listener.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
            player?.setMediaItems(listOf(mediaItem))
            player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {

                    // On READY, the dialog is switched to its playing state. `playbackDialog`
                    // takes priority, and `resultDialog` is updated only when there is no
                    // `playbackDialog`.
                    if (playbackState == Player.STATE_READY) {
                        if (playbackDialog != null) {
                            playbackDialog?.isPlayingTranslation = true
                            playbackDialog?.playTranslation(true)
                            return
                        }
                        if (resultDialog != null) {
                            resultDialog?.isPlaying = true
                            resultDialog?.binding?.playButton?.setImageResource(R.drawable.ic_pause_45)
                            return
                        }
                    }

                    // On ENDED, the `isPlayingTranslation` flag decides which half to reset. If it
                    // is true, the translation is stopped; otherwise the original recording is
                    // marked stopped.
                    if (playbackState == Player.STATE_ENDED) {
                        if (playbackDialog != null) {
                            if (playbackDialog?.isPlayingTranslation == true) {
                                playbackDialog?.isPlayingTranslation = false
                                playbackDialog?.playTranslation(false)
                            } else {
                                playbackDialog?.isPlayingOriginal = false
                                playbackDialog?.playOriginal(false)
                            }
                            return
                        }
                        if (resultDialog != null) {
                            resultDialog?.isPlaying = false
                            resultDialog?.binding?.playButton?.setImageResource(R.drawable.ic_play_45)
                        }
                        return
                    }
                }
            })
            player?.prepare()
        }

        if (replace) {
            player?.setMediaItems(listOf(mediaItem))
            player?.prepare()
        }
        player?.setPlayWhenReady(true)
    }

    private fun showTranslationDialog(outputPath: String, playbackPath: String) {
        // The randomly chosen sound path is stored in the ViewModel before the dialog opens.
        translatorViewModel.translationPath = playbackPath
        playbackDialog = PlaybackDialog(
            context = requireContext(),
            userRecordPath = outputPath,
            playbackSoundPath = playbackPath,
            translationMode = translationMode,
            playListener = {
                playAudio(it, true, true)
            },
            pauseListener = { player?.pause() },
            stopListener = { player?.stop() },
            saveRecordListener = {
                translatorViewModel.saveRecord(
                    if (translationMode == TranslationMode.PEOPLE_TO_DOG) getString(R.string.name_Dog) else getString(R.string.name_Cat)
                )
            },
        )
        playbackDialog?.show()
    }


    private fun showResultDialog(translatedText: String, recordPath: String) {
        // The player's events go to this dialog, not to an earlier translation dialog.
        playbackDialog = null
        resultDialog = RecordingDialog(
            context = requireContext(),
            mode = translationMode,
            translatedText = translatedText,
            recordPath = recordPath,
            dismissListener = {
                player?.pause()
                resultDialog?.isPlaying = false
                resultDialog?.binding?.playButton?.setImageResource(R.drawable.ic_play_45)
            },
            playListener = {
                playAudio(recordPath, true, false)
            },
        )
        resultDialog?.show()
    }

    private fun setIcons(fromRes: Int, toRes: Int) {
        binding.ivFrom.setImageResource(fromRes)
        binding.ivTo.setImageResource(toRes)
    }

    /**
     * Both dog directions highlight the dog tab, and both cat directions highlight the cat tab.
     * The selected tab gets the bold font and a visible underline view.
     */
    fun updateTabs() {
        if (translationMode == TranslationMode.PEOPLE_TO_DOG || translationMode == TranslationMode.DOG_TO_PEOPLE) {
            binding.tvDog.isSelected = true
            binding.vDog.visibility = View.VISIBLE
            binding.tvDog.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)

            binding.tvCat.isSelected = false
            binding.vCat.visibility = View.INVISIBLE
            binding.tvCat.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
        } else {
            binding.tvDog.isSelected = false
            binding.vDog.visibility = View.INVISIBLE
            binding.tvDog.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)

            binding.tvCat.isSelected = true
            binding.vCat.visibility = View.VISIBLE
            binding.tvCat.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        }
    }


    fun updateModeIcons() {
        when (translationMode) {
            TranslationMode.PEOPLE_TO_DOG -> setIcons(R.drawable.ic_people, R.drawable.ic_dog_translator)
            TranslationMode.DOG_TO_PEOPLE -> setIcons(R.drawable.ic_dog_translator, R.drawable.ic_people)
            TranslationMode.PEOPLE_TO_CAT -> setIcons(R.drawable.ic_people, R.drawable.ic_cat_translator)
            TranslationMode.CAT_TO_PEOPLE -> setIcons(R.drawable.ic_cat_translator, R.drawable.ic_people)
        }
    }

    /**
     * Playback is halted by clearing play-when-ready, and each open dialog is reset to its
     * not-playing state before the superclass pauses.
     */
    override fun onPause() {
        player?.setPlayWhenReady(false)

        resultDialog?.let { dialog ->
            dialog.isPlaying=false
            dialog.binding.playButton.setImageResource(R.drawable.ic_play_45)
        }

        // As in the ENDED handler, the translation flag picks whether the translation or the
        // original recording is reset.
        playbackDialog?.let { dialog ->
            if (dialog.isPlayingTranslation) {
                dialog.isPlayingTranslation=false
                dialog.playTranslation(false)
            } else {
                dialog.isPlayingOriginal=false
                dialog.playOriginal(false)
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Recording is stopped and the player released here so neither outlives the fragment.
        translatorViewModel.stopRecording()
        player?.release()
        // Clearing the field makes any later `playAudio` call build a fresh player instead of
        // using a released one.
        player = null
        super.onDestroy()
    }

    override fun createBinding(container: ViewGroup?): FragmentTranslatorBinding {
        // With `attachToRoot` set to false, the fragment machinery attaches the returned root view
        // itself.
        return FragmentTranslatorBinding.inflate(LayoutInflater.from(context), container, false)
    }
}
