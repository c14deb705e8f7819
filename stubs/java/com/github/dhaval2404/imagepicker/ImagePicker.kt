// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker, not served): the builder that starts ImagePickerActivity for a result.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    companion object {
        const val RESULT_ERROR = ImagePickerActivity.RESULT_ERROR

        fun with(activity: Activity) = Builder(activity)

        fun getError(data: Intent?): String = data?.getStringExtra(ImagePickerActivity.EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        /**
         * Without cameraOnly this stub opens the gallery, where the library first asks the user to
         * choose camera or gallery.
         */
        private var camera = false
        private var mimeTypes = emptyArray<String>()
        private var crop = false

        fun cameraOnly() = apply { camera = true }

        fun galleryOnly() = apply { camera = false }

        fun galleryMimeTypes(mimeTypes: Array<String>) = apply { this.mimeTypes = mimeTypes }

        fun crop() = apply { crop = true }

        fun start(reqCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ImagePickerActivity::class.java)
                    .putExtra(ImagePickerActivity.EXTRA_CAMERA, camera)
                    .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(ImagePickerActivity.EXTRA_CROP, crop), reqCode
            )
        }
    }
}
