package nl.garnolin.mcdpg.amalia.car.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity declared as the target for play-from-search intents; it has no behaviour of its own.
 */
internal class AmaliaCarPlayFromSearchActivity : AppCompatActivity()
