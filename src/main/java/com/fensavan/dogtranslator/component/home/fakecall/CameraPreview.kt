/*
 * Shows a live preview from a camera that is passed in already opened. The view is its own surface
 * listener: when its texture becomes available it binds the camera to it and starts the preview,
 * and when the texture is destroyed it stops the preview and releases the camera, so this view
 * owns the camera's release.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import java.io.IOException
import unnamed.AppLog

@SuppressLint("ViewConstructor")
class CameraPreview(context: Context?, private val camera: Camera) :
    TextureView(context!!),
    TextureView.SurfaceTextureListener {

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        try {
            camera.setPreviewTexture(texture)
            camera.startPreview()
        } catch (e: IOException) {
            AppLog.log("SurfaceTextureAvailable", e.message!!)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        camera.stopPreview()
        camera.release()
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
