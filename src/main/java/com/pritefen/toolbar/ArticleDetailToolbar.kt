/*
 * Drives an article screen's toolbar. It inflates a menu with login, read-later and share actions
 * and routes their taps to navigation, a caller-supplied read-later callback or a share chooser,
 * logging each tap. Login and share visibility follow the user's login state, which is read from
 * the app component on attach and whenever a share intent is set; the read-later item is hidden
 * when both remote config flags are off. applyTheme picks a premium, section or default look, each
 * recolouring the toolbar, its icons, the status bar and the status-bar spacer found through
 * window insets, while a custom title view replaces the built-in title.
 */
package com.pritefen.toolbar

import app.analytics2.Analytics2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.pritefen.R
import com.pritefen.extension.getAppComponent
import app.text.isEnabled
import app.remoteconfig.RemoteConfigStore
import app.share.ShareHelper

/**
 * Expects its content to include R.id.title_text, which setTitle and the style methods look up
 * without a null check.
 */
class ArticleDetailToolbar(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.Toolbar(context, attrs) {

    /**
     * Kept for share visibility and the chooser; cleared on detach.
     */
    private var shareIntent: Intent? = null
    private var readLaterListener: (() -> Unit)? = null
    /**
     * Set only once an inset pass sees a non-zero top inset; until then the style methods skip
     * colouring it.
     */
    private var spacerView: View? = null

    init {
        initLayout()
    }

    private fun initLayout() {
        // On lower API levels the listener is never set, so spacerView stays null.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                applyWindowInsets(view, insets)
            }
        }



        setupMenu()
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // System bars and the display cutout are requested together, so each side holds the larger
        // of the two.
        val statusBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )

        if (statusBarInsets.top > 0) {
            // The spacer is looked up in the toolbar's grandparent, so the toolbar must sit two
            // levels inside a view that holds R.id.spacer.
            val parentView = view.parent.parent as View
            val spacer: View = parentView.findViewById(R.id.spacer)

            spacer.apply {
                visibility = View.VISIBLE

                // The spacer takes the full top inset, so a 63 px status bar gives a 63 px spacer
                // above the toolbar. The toolbar itself only gets side padding.
                layoutParams = layoutParams.apply {
                    height = statusBarInsets.top
                }
            }

            val leftInset = statusBarInsets.left
            val rightInset = statusBarInsets.right
            view.setPadding(leftInset, view.paddingTop, rightInset, view.paddingBottom)
            spacerView = spacer
        }

        // Returning CONSUMED keeps the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }


    /**
     * Order matters: the menu must be inflated before listeners are attached and before the
     * read-later item is looked up.
     */
    private fun setupMenu() {
        inflateMenu(R.menu.toolbar_menu)
        setupMenuClickListeners()
        hideReadLaterIfDisabled()
    }

    /**
     * Setup click listeners for menu items
     */
    private fun setupMenuClickListeners() {
        val menuClickListener = OnMenuItemClickListener { menuItem ->
            when(menuItem.itemId){
                R.id.menu_item_login -> {
                    trackClick("loginButton")
                    openLoginScreen()
                    true
                }
                R.id.menu_item_read_later -> {
                    trackClick("read_later")
                    invokeReadLaterListener()
                    true
                }  R.id.menu_item_share -> {
                    // The share title is the intent text up to the first blank line, so
                    // "Headline\n\nlink" gives "Headline"; it is empty when no share intent is
                    // set.
                    val title = shareIntent
                        ?.getStringExtra(Intent.EXTRA_TEXT)
                        ?.substringBefore("\n\n")
                        .orEmpty()
                    ShareHelper.trackShare("top share icon", title)
                    launchShareChooser()
                    true

                }
                else -> false
            }
        }

        // The login item carries an action view whose clicks bypass the menu click listener, so
        // they are routed to it by hand.
        val loginMenuItem: MenuItem? = menu.findItem(R.id.menu_item_login)
        loginMenuItem?.actionView?.setOnClickListener {
            menuClickListener.onMenuItemClick(loginMenuItem)
        }

        setOnMenuItemClickListener(menuClickListener)
    }

    /**
     * The item stays visible if either flag is on.
     */
    private fun hideReadLaterIfDisabled() {
        val isFeatureEnabled =
            RemoteConfigStore.getBoolean("FEATURE_READ_LATER_WITH_LOGIN", "enabled") || RemoteConfigStore.getBoolean("FEATURE_READ_LATER", "enabled")
        if (!isFeatureEnabled) {
            menu.findItem(R.id.menu_item_read_later).isVisible = false
        }
    }

    private fun openLoginScreen() {
        findNavController().navigate(R.id.action_global_login_screen)
    }

    private fun setLoginIcon(@DrawableRes id: Int) {
        menu?.findItem(R.id.menu_item_login)?.setIcon(id)
    }

    fun updateLoginState(isLoggedIn: Boolean) {
        updateLoginItemVisibility(isLoggedIn)
        updateShareItemVisibility(isLoggedIn)
    }

    /**
     * Shown only when the "enabled".isEnabled() check passes and the user is logged out.
     */
    private fun updateLoginItemVisibility(isLoggedIn: Boolean) {
        menu?.findItem(R.id.menu_item_login)?.isVisible =
            "enabled".isEnabled() && !isLoggedIn
    }

    private fun updateShareItemVisibility(isLoggedIn: Boolean) {
        val menuItem = menu?.findItem(R.id.menu_item_share)
        // When that check fails the item is always shown; otherwise it needs both a login and a
        // share intent.
        menuItem?.isVisible =
            !"enabled".isEnabled() || (isLoggedIn && shareIntent != null)
    }

    /**
     * Login state falls back to false when no app component is found, which hides share unless the
     * check above fails.
     */
    fun setShareIntent(intent: Intent) {
        this.shareIntent = intent
        menu?.findItem(R.id.menu_item_share)?.intent = intent
        val context = context.getAppComponent()
        updateShareItemVisibility(context?.isLoggedIn() ?: false)
    }

    private fun launchShareChooser() {
        // Does nothing without an intent; the chooser title comes from EXTRA_TITLE and may be
        // null.
        shareIntent?.also { intent ->
            context.startActivity(Intent.createChooser(
                intent,
                intent.getStringExtra(Intent.EXTRA_TITLE)
            ))
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val context = context.getAppComponent()
        // Refreshes both items on every attach, so a login change made while the view was detached
        // is picked up.
        updateLoginState(context?.isLoggedIn() ?: false)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The share item keeps its current visibility until setShareIntent or updateLoginState
        // runs again.
        shareIntent = null
    }

    override fun setTitle(title: CharSequence?) {
        // The framework title is always cleared, so only the custom title_text view shows text; a
        // null title leaves that view's text as it was.
        super.setTitle(null)
        if (title != null) {
            setLogoVisible(false)
            val textView = findViewById<AppCompatTextView>(R.id.title_text)
            textView.text = title
            textView.isVisible = true
        }
    }

    fun setOnReadLaterTapListener(toggleReadLater: () -> Unit) {
        this.readLaterListener = toggleReadLater
    }

    /**
     * Swaps the icon and label so the item shows whether the article is saved.
     */
    fun updateReadLaterState(savedForReadLater: Boolean) {
        val iconId = if (savedForReadLater)
            R.drawable.ic_bookmark_done else R.drawable.ic_bookmark_empty
        val titleId = if (savedForReadLater)
            R.string.unsave else R.string.save

        menu?.findItem(R.id.menu_item_read_later)?.apply {
            icon = ContextCompat.getDrawable(context, iconId)
            title = context.getText(titleId)
        }
    }

    private fun trackClick(clickedOn: String) {
        Analytics2.logEvent("clicks", mapOf("header" to clickedOn))
    }

    private fun invokeReadLaterListener() {
        readLaterListener?.invoke()
    }


    fun applyTheme(isRegio: Boolean, isPremium: Boolean, sectionTitle: String?) {
        navigationContentDescription = context.getText(R.string.action_bar_navigationContentDescription)
        // The premium flag takes precedence over the section flag.
        when {
            isPremium -> applyPremiumStyle()
            isRegio -> applySectionStyle(sectionTitle)
            else -> applyDefaultStyle()
        }
    }

    private fun applySectionStyle(title: String?) {
        // The dark style runs first and shows the logo; a non-blank title then hides the logo
        // again through setTitle.
        applyDarkStyle()
        setBackgroundColor(ContextCompat.getColor(context, R.color.section_backgroundColor))
        applyStatusBar(R.color.section_backgroundColor, false)

        // Only set title if not null or blank
        if (!title.isNullOrBlank()) {
            setTitle(title)
        } else {
            setLogoVisible(true)
        }
    }



    /**
     * Shared by the section and default styles, and leaves the background and status bar to its
     * callers.
     */
    private fun applyDarkStyle() {
        navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_navigation_arrow_back)
        val textColor = ContextCompat.getColor(context, R.color.kubus_header_title_and_section)
        setTitleTextColor(textColor)
        findViewById<AppCompatTextView>(R.id.title_text).setTextColor(textColor)

        menu?.findItem(R.id.menu_item_read_later)?.applyColor(R.color.kubus_header_title_and_section)
        menu?.findItem(R.id.menu_item_share)?.applyColor(R.color.kubus_header_title_and_section)

        setLoginIcon(R.drawable.ic_person_white)
        setupMenuClickListeners()
        setTitleVisible(false)
        setLogoVisible(true)
    }

    private fun applyDefaultStyle() {
        val colorRes = R.color.header_background
        val colorInt = ContextCompat.getColor(context, colorRes)
        setBackgroundColor(colorInt)
        spacerView?.setBackgroundColor(colorInt)

        // isLight false asks for light status bar icons on the header colour.
        applyStatusBar(R.color.header_background, false)
        applyDarkStyle()
    }
    private fun applyPremiumStyle() {
        navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_navigation_arrow_back_black)
        val backgroundColor = ContextCompat.getColor(context, R.color.premium_backgroundColor)
        setBackgroundColor(backgroundColor)
        spacerView?.setBackgroundColor(backgroundColor)

        // With is_day true the status bar asks for dark icons on the premium background; otherwise
        // the icons stay light.
        applyStatusBar(R.color.premium_backgroundColor, context.resources.getBoolean(R.bool.is_day))

        // Goes through the setTitle override, so the framework title is cleared but title_text
        // keeps its text.
        title = null
        setTitleTextColor(ContextCompat.getColor(context, R.color.premium_titleColor))
        findViewById<AppCompatTextView>(R.id.title_text).apply {
            setTextColor(ContextCompat.getColor(context, R.color.premium_titleColor))
        }

        menu?.findItem(R.id.menu_item_read_later)?.applyColor(R.color.header_iconColor)
        menu?.findItem(R.id.menu_item_share)?.applyColor(R.color.header_iconColor)
        setLoginIcon(R.drawable.ic_person_black)
        setupMenuClickListeners()

        setLogoVisible(false)
        setTitleVisible(true)
    }

    private fun setLogoVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.logo_image_view)?.isVisible = visible
    }

    private fun setTitleVisible(visible: Boolean) {
        findViewById<View>(R.id.premium_title)?.isVisible = visible
    }

    private fun applyStatusBar(colorRes: Int, isLight: Boolean) {
        (context as? ContextWrapper)?.findActivity()?.apply {
            window?.apply {
                statusBarColor = ContextCompat.getColor(this@ArticleDetailToolbar.context, colorRes)
                WindowCompat.getInsetsController(this, this@ArticleDetailToolbar).isAppearanceLightStatusBars = isLight
            }
        }
    }


    /**
     * The Activity case must come first because an Activity is itself a ContextWrapper; tailrec
     * lets the unwrapping loop without growing the stack.
     */
    private tailrec fun Context?.findActivity(): Activity? {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }

    private fun MenuItem.applyColor(@ColorRes targetColor: Int) {
        // From API 26 the menu item is tinted directly. Before that the drawable is mutated first,
        // so the tint does not spread to other users of the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            iconTintList = ContextCompat.getColorStateList(context, targetColor)
        } else {
            val icon = icon
            icon?.mutate()
            icon?.setTint(ContextCompat.getColor(context, targetColor))
        }
    }
}
