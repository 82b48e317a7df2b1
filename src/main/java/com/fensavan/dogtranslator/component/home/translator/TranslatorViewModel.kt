/*
 * Records microphone audio for translation: toggleRecording alternately starts a MediaRecorder
 * that writes AMR-NB audio to a new 3GP file and stops it, then posts that file's path to
 * translationResult. The recorder and output path live in the repository, so the start and stop
 * calls share them. A TimerRunnable is posted on the main looper while recording, and
 * releaseRecorder removes it and resets the time whenever recording ends.
 */
package com.fensavan.dogtranslator.component.home.translator

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject


import unnamed.AdLog
import unnamed.AssetFileCopier
import unnamed.ObservableLiveData
import unnamed.RecordFiles
import unnamed.RecorderErrorListener
import unnamed.TimerRunnable
import unnamed.TranslatorRepository

@HiltViewModel
class TranslatorViewModel @Inject constructor(private val repository: TranslatorRepository) : ViewModel() {
    val translationResult = ObservableLiveData<String>()
    val recordingState = MutableLiveData<Boolean>()
    var isRecording = false

    var recordingTime = 0L
    val timeText = MutableLiveData<String>()
    val processingState = MutableLiveData<Boolean>()
    /**
     * Created on first use and bound to the main looper, so the posted timer runnable runs on the
     * UI thread.
     */
    val mainHandler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }
    private val timerRunnable = TimerRunnable(this, 5)

    fun stopRecording() {
        // Does nothing unless a recording is in progress, so repeated calls have no effect.
        if (isRecording) {
            releaseRecorder()
            isRecording = false
            mainHandler.value.removeCallbacks(timerRunnable)
            recordingState.value = isRecording
        }
    }

    fun toggleRecording() {
        // The flag flips first, so the branch below reads the new state: a change from false to
        // true starts recording.
        isRecording = !isRecording
        if (isRecording) {
            mainHandler.value.apply {
                // Removing the runnable before posting it keeps only one tick pending; the first
                // tick runs after 100 ms.
                removeCallbacks(timerRunnable)
                postDelayed(timerRunnable, 100L)
            }

            // Recorder mode
            var recorder: MediaRecorder? = MediaRecorder()
            try {
                recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                val outputPath = RecordFiles.newRecordPath()
                // The path is stored before prepare(), so the stop branch can later post it
                // through translationResult.
                repository.outputPath = outputPath
                recorder?.setOutputFile(outputPath)
                recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                recorder?.prepare()
                recorder?.start()
            } catch (e: IOException) {
                AdLog.logError("prepare() failed")
                // An unprepared recorder can't record or stop, so it is dropped and recording ends.
                recorder?.release()
                recorder = null
                // isRecording is still true here, so stopRecording releases any older recorder and
                // resets the flag, and the state published below is false.
                stopRecording()
            }

            repository.recorder = recorder
            recorder?.setOnErrorListener(RecorderErrorListener())
        } else {
            releaseRecorder()
            // Posts the path of the recording that just stopped, taken from the repository.
            translationResult.setValue(repository.outputPath)
        }
        recordingState.value = isRecording
    }

    /** The pet sound (an asset path) of the last translation, which Save copies. */
    var translationPath = ""

    /** Copies the last translation into Downloads/PetTranslator and posts whether that worked. */
    fun saveRecord(name: String) {
        AdLog.log("save $name: $translationPath")
        // postValue allows this to be called off the main thread; the copy itself runs on the
        // calling thread.
        processingState.postValue(AssetFileCopier(translationPath, repository).copy())
    }

    private fun releaseRecorder() {
        // Resets the elapsed time and shows it formatted as zero before the recorder is stopped.
        recordingTime = 0L
        timeText.value = AdLog.formatTime(recordingTime)
        mainHandler.value.removeCallbacks(timerRunnable)
        repository.recorder?.apply {
            // stop() throws when no audio was captured yet, as on a second tap right after the
            // first; the recorder is released all the same.
            try {
                stop()
            } catch (e: RuntimeException) {
                AdLog.logError("stop() failed")
            }
            release()
        }
        repository.recorder = null
    }
}
