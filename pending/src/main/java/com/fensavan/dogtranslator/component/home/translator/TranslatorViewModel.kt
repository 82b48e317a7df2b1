package com.fensavan.dogtranslator.component.home.translator

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import java.io.IOException

import kotlin.Lazy

import unnamed.AdLog
import unnamed.MutableLiveData
import unnamed.ObservableLiveData
import unnamed.RecordFiles
import unnamed.RecorderErrorListener
import unnamed.TimerRunnable
import unnamed.TranslatorRepository
import unnamed.ViewModel

class TranslatorViewModel(private val repository: TranslatorRepository) : ViewModel() {
    val translationResult = ObservableLiveData<String>()
    private val recordingState = MutableLiveData<Boolean>()
    private var isRecording = false

    private var recordingTime = 0L
    val timeText = MutableLiveData<String>()
    private val processingState = MutableLiveData<Boolean>()
    private val mainHandler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Posted on the main looper, so timer updates touch LiveData on the main thread.
     */
    private val timerRunnable = TimerRunnable(this, 5)

    fun stopRecording() {
        // Guard keeps releaseRecorder from running when nothing is recording.
        if (isRecording) {
            releaseRecorder()
            isRecording = false
            mainHandler.value.removeCallbacks(timerRunnable)
            recordingState.value = isRecording
        }
    }

    fun toggleRecording() {
        isRecording = !isRecording
        if (isRecording) {
            // Removing first leaves at most one pending timer callback.
            mainHandler.value.apply {
                removeCallbacks(timerRunnable)
                postDelayed(timerRunnable, 100L)
            }

            // Recorder mode
            val recorder: MediaRecorder? = MediaRecorder()
            // MediaRecorder needs source, format, output file and encoder set in this order before
            // prepare and start.
            try {
                recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                val outputPath = RecordFiles.newRecordPath()
                repository.outputPath = outputPath
                recorder?.setOutputFile(outputPath)
                recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                recorder?.prepare()
                recorder?.start()
            } catch (e: IOException) {
                AdLog.logError("prepare() failed")
            }

            repository.recorder = recorder
            recorder?.setOnErrorListener(RecorderErrorListener())
        } else {
            releaseRecorder()
            translationResult.setValue(repository.outputPath)
        }
        recordingState.value = isRecording
    }

    /**
     * Resets the elapsed time and its text to zero before stopping and dropping the recorder.
     */
    private fun releaseRecorder() {
        recordingTime = 0L
        timeText.value = AdLog.formatTime(recordingTime)
        mainHandler.value.removeCallbacks(timerRunnable)
        repository.recorder?.apply {
            stop()
            release()
        }
        repository.recorder = null
    }
}
