package com.pritefen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen, opened at the end of the onboarding with the data and extras of the intent that
 * started the app.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    companion object {
        /**
         * Starts a new task, so it may be called with the application context; the data and
         * extras are handed on unchanged.
         */
        fun launch(context: Context, data: Uri?, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this.data = data
                extras?.let { putExtras(it) }
            }
            context.startActivity(intent)
        }
    }
}
