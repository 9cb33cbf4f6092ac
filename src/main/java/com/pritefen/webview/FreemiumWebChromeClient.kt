/*
 * Answers a web page's file input by opening the system media picker from the app's current
 * MainActivity. The WebView's callback is handed to that activity through setFileUploadCallback.
 * The picker is then started with request code REQUEST_SELECT_IMAGE_FROM_WEBVIEW.
 */
package com.pritefen.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.pritefen.MainActivity
import com.pritefen.MainApplication

class FreemiumWebChromeClient(val context: Context) :
    WebChromeClient() {

    companion object {
        const val REQUEST_SELECT_IMAGE_FROM_WEBVIEW = 12103
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        val application = context.applicationContext as? MainApplication
        // If the foreground activity is not a MainActivity, no picker opens and the callback is
        // not stored.
        val mainActivity = application?.currentActivity as? MainActivity
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/* video/*"

        mainActivity?.setFileUploadCallback(filePathCallback)
        mainActivity?.let {
            ActivityCompat.startActivityForResult(
                it,
                intent,
                REQUEST_SELECT_IMAGE_FROM_WEBVIEW,
                Bundle.EMPTY
            )
        }
        // Returning true tells the WebView the app has taken over the file request.
        return true
    }
}
