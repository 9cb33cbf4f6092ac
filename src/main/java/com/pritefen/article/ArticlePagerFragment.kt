/*
 * Shows a swipeable pager of article detail pages for the article IDs passed in the fragment
 * arguments, opening on the selected article. onViewCreated finds the ViewPager2, scales a private
 * value of its RecyclerView by reflection, builds the page list and attaches ArticlePagerAdapter.
 * Only after that does setupPager register pageChangeCallback. On each page change the callback
 * pushes the index into ArticlePagerViewModel, logs the swipe direction and tells the entered and
 * left pages through the adapter's map of created fragments. The optional Compose indicator
 * redraws from the view model's state flow.
 */
package com.pritefen.article

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.Analytics2
import app.abtest.AbTestFlags
import article.ArticlePageListener
import app.article.ArticlePagerIndicator
import experiment.isSwipeIndicatorShown
import brand.MaterialThemeCompose
import com.pritefen.R
import java.util.WeakHashMap

class ArticlePagerFragment : ArticlePagerFragmentBase(R.layout.fragment_article_pager) {
    /**
     * If the arguments or the array are missing this is an empty list, and null entries are
     * dropped.
     */
    private val articleIds by lazy {
        arguments?.getStringArray("articleIds")?.toList()?.filterNotNull() ?: emptyList()
    }
    private val selectedArticleId by lazy {
        arguments?.getString("selectedArticleId").orEmpty()
    }
    private val fromWidgetOpen by lazy {
        arguments?.getBoolean("fromWidgetOpen") ?: false
    }
    private var pager: ViewPager2? = null
    private val viewModel: ArticlePagerViewModel by viewModels()

    /**
     * The callback is unregistered and the adapter detached before the reference is dropped, so
     * the pager stops calling into this fragment once its view is gone. The next view registers
     * them again through onViewCreated.
     */
    override fun onDestroyView() {
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        pager?.adapter = null
        pager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pager = view.findViewById<ViewPager2>(R.id.pager)
        this.pager = pager

        pager?.overrideTouchSlop()

        pager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // Tune the pager's internal RecyclerView
        (pager?.getChildAt(0) as? RecyclerView)?.apply {
            // Turning off prefetch and caching at most one detached page view limits how many
            // article pages are built ahead of the one shown.
            layoutManager?.isItemPrefetchEnabled = false
            setItemViewCacheSize(1)
        }

        // Example: with IDs [a, b, c] and selected b, the index is 1 and the list is unchanged.
        // With selected d, the index is 0 and the list becomes [d, a, b, c].
        val indexOf = articleIds.indexOf(selectedArticleId)
        val (index, articles) = if (indexOf >= 0) {
            Pair(indexOf, articleIds)
        } else {
            // The selected article is missing from the list, so it is put in front
            Pair(0, articleIds.toMutableList().apply { add(0, selectedArticleId) }.toList())
        }

        // The indicator count is taken from articleIds, so it does not include a selected article
        // inserted at the front.
        if (AbTestFlags.isSwipeIndicatorShown()) { initPageIndicator() }

        // The adapter gets its own copy of the page list and the starting index, which it uses to
        // pass fromWidgetOpen to that one page.
        pager?.adapter = ArticlePagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            articles.toMutableList(),
            index,
        )
        // This must run after the adapter is attached, so that setCurrentItem has pages to move
        // to.
        setupPager(index)
    }

    /**
     * Collection of uiState is tied to the view lifecycle, so each setCurrentIndex or setTheme
     * call on the view model redraws the indicator while the view is active.
     */
    private fun initPageIndicator() {
        val indicatorView = view?.findViewById<ComposeView>(R.id.my_view)
        indicatorView?.isVisible = true
        indicatorView?.setContent {
            MaterialThemeCompose {
                val indicatorState by viewModel.uiState.collectAsStateWithLifecycle()
                ArticlePagerIndicator(state = indicatorState, count = articleIds.size)
            }
        }
    }

    /**
     * Overrides the touch slop of a ViewPager2 navigation instance.
     *
     * This function uses reflection to access the internal RecyclerView of the ViewPager2
     * and adjusts its touch slop to the specified factor, allowing for more or less sensitive
     * swipe navigation.
     *
     * @param factor The multiplier for the current touch slop. Values greater than 1 make the
     * pager less sensitive.
     */
    private fun ViewPager2.overrideTouchSlop(factor: Int = 4) {
        // It reads the pager's private field with the name given here as a RecyclerView, then
        // multiplies that RecyclerView's int field with the name given here by factor. With the
        // default 4, a value of 8 becomes 32.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("j")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[this] as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("V")
            touchSlopField.isAccessible = true
            val currentSlop = touchSlopField[recyclerView] as Int
            touchSlopField.set(recyclerView, currentSlop * factor)
        } catch (exception: Exception) {
            Log.e("ArticlePagerFragment","Failure to override ViewPager2 touch slop", exception)
        }
    }

    private fun setCurrentArticle(position: Int) {
        viewModel.setCurrentIndex(position)
    }

    /**
     * The page is set without animation, and the callback's currentPage is seeded before
     * registration. The callback starts at 0, so seeding is needed only for a non-zero index. If
     * onPageSelected then reports the starting page, it sees no change, logs no swipe and notifies
     * no page.
     */
    private fun setupPager(articleIndex: Int) {
        setCurrentArticle(articleIndex)
        pager?.setCurrentItem(articleIndex, false)
        if (articleIndex != 0) {
            pageChangeCallback.setCurrentPage(articleIndex)
        }
        pager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // This holds the last selected position, which is compared with each new one to find the
        // direction and the page that was left.
        private var currentPage = 0

        private fun trackSwipe(direction: String) {
            Analytics2.logEvent("article_swipe", mapOf(
                "direction" to  direction
            ))
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setCurrentArticle(position)
            if (currentPage != position) {
                // Example: moving from position 2 to 1 logs Right, and moving from 1 to 2 logs
                // Left.
                val direction = if (currentPage > position) "Right" else "Left"
                trackSwipe(direction)
                (pager?.adapter as? ArticlePagerAdapter)?.refreshFragments(
                    position,
                    currentPage
                )
            }
            // This is set even when unchanged, so the next selection is compared against the page
            // now shown.
            currentPage = position }

        fun setCurrentPage(position: Int) { currentPage = position }
    }

    /**
     * The adapter keeps a weak map from position to each fragment it creates, so that
     * refreshFragments can reach the pages.
     */
    private inner class ArticlePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val articleList: MutableList<String>,
        private val selectedIndex: Int,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        private val fragmentsByPosition = WeakHashMap<Int, Fragment>()

        // Notifies the newly selected page and the previously selected page.
        fun refreshFragments(newPosition: Int, previousPosition: Int) {
            // A fragment is notified only if it is in the map at that position and implements
            // ArticlePageListener. A page with no recorded fragment is skipped silently.
            fragmentsByPosition.forEach { entry ->
                val newMainFragment = fragmentsByPosition[newPosition] as? ArticlePageListener
                val newChildFragment = fragmentsByPosition[previousPosition] as? ArticlePageListener
                when (entry.key) {
                    newPosition -> {
                        newMainFragment?.onPageEntered()
                    }
                    previousPosition -> {
                        newChildFragment?.also { it.onPageLeft() }
                    }
                }
            }
        }

        override fun getItemCount(): Int = articleList.size

        /**
         * Item IDs are the hash codes of the article ID strings, the same values stored in itemIds
         * for containsItem.
         */
        override fun getItemId(position: Int) = articleList[position].hashCode().toLong()

        /**
         * This is computed once from the list at construction.
         */
        private val itemIds = articleList.map { it.hashCode().toLong() }.toSet()

        override fun containsItem(itemId: Long): Boolean = itemId in itemIds

        /**
         * Only the page at selectedIndex receives the fragment's fromWidgetOpen argument, and
         * every other page gets false. Each created fragment is recorded by its position,
         * replacing any earlier one there.
         */
        override fun createFragment(position: Int) =
            ArticleDetailNativeFragment.create(
                articleId = articleList[position],
                fromWidgetOpen = if (position == selectedIndex) fromWidgetOpen else false,
            ).also {
                fragmentsByPosition[position] = it
            }
    }

    companion object
}
