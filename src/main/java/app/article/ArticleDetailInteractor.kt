/*
 * Builds the data for an article screen: the article detail is fetched once, and then one response
 * is emitted for each list of paywall bundles that the paywall repository sends. For each list,
 * paid components are merged in when needed, share buttons and a notification suggestion are
 * inserted, and the pictures are collected into images. PaidArticleFlow and
 * PaywallBundlesCollector carry the article, the remote-config flag and the article id into the
 * paywall collection, and they call back into the interactor's private helpers. The comment
 * methods wrap single repository calls in cold flows.
 */
package app.article

import analytics.ArticleComponentType
import app.paywall.PaywallBundle
import app.paywall.PaywallRepository
import app.remoteconfig.RemoteConfigStore
import article.ArticleDetailRepository
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.ShareButtons
import com.pritefen.article.imagegallery.Image
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class ArticleDetailInteractor(
	private val temptationPaywallResolver: PaywallRepository,
	private val articleDetailRepository: ArticleDetailRepository,
	private val commentsRepository: CommentsDataSource
) {

	suspend fun observeArticleWithPaywall(articleId: String, isPreview: Boolean): Flow<ArticleBundleResponse> =
		observeArticleDetail(articleId, isPreview).flatMapMerge { articleDetailResponse: ArticleDetailResponse ->
			val article = articleDetailResponse.articleDetail
			// Read once for each article detail emission, so every paywall list for that article
			// uses the same flag value.
			val temptationSdkEnabled = RemoteConfigStore.getBoolean("FEATURE_TEMPTATION_SDK", "enabled")

			val paywallFlow = temptationPaywallResolver.observeDefaults(articleId, "hanoi", ContentType.ARTICLE)
			PaidArticleFlow(paywallFlow, article, temptationSdkEnabled, this, articleId)
		}

	/**
	 * A cold flow, so each collection calls the repository again and emits exactly one detail.
	 */
	private fun observeArticleDetail(articleId: String, isPreview: Boolean) = flow {
		emit(articleDetailRepository.getArticleDetail(articleId, isPreview))
	}

	fun getComments(articleId: String, skip: Int, order: String?) = flow {
		emit(commentsRepository.getComments(articleId, skip, order))
	}

	fun postComment(articleId: String, text: String): Flow<Unit> = flow {
		commentsRepository.postComment(articleId, text)
	}

	fun updateCommentRevision(commentId: String, revisionId: String): Flow<Unit> = flow {
		commentsRepository.reportComment(commentId, revisionId)
	}

	/**
	 * Returns the index of the second Paragraph, or -1 when there are fewer than two; for example,
	 * [AD, Paragraph, AD, Paragraph] gives 3.
	 */
	private fun findSecondParagraphIndex(articleComponents: List<ArticleComponent>): Int {
		var foundFirstParagraph = false
		articleComponents.forEachIndexed { index, component ->
			if (component is Paragraph) {
				if (foundFirstParagraph) {
					return index
				} else {
					foundFirstParagraph = true
				}
			}
		}
		return -1
	}

	private fun insertNotificationSuggestion(articleComponents: List<ArticleComponent>,
	                                         pushCategories: NotificationSuggestion): MutableList<ArticleComponent> {
		// Adding 1 turns the -1 "not found" result into 0, which is why the check below tests > 0;
		// a second paragraph at index 3 puts the suggestion at 4.
		val afterParagraphIndex = findSecondParagraphIndex(articleComponents) + 1
		val articleList = articleComponents.toMutableList()

		if (afterParagraphIndex > 0) {
			articleList.add(afterParagraphIndex, pushCategories)
		} else {
			// Without a second paragraph, place it right after the first ad, or at the end
			val adIndex = articleList.indexOfFirst { it is AD }
			val pushIndex = if (adIndex != -1) {
				adIndex + 1
			} else {
				// articleList still has the same size as articleComponents here, so this appends
				// at the end.
				articleComponents.size
			}

			articleList.add(pushIndex, pushCategories)
		}

		return articleList
	}

	private suspend fun fetchPaidArticle(articleId: String): ArticleDetailPaidResponse {
		return try {
			articleDetailRepository.getPaidArticle(articleId)
		} catch (exception: Exception) {
			exception.printStackTrace()
			ArticleDetailPaidResponse()
		}
	}

	private fun addShareButtons(components: List<ArticleComponent>): List<ArticleComponent> {
		val topShareButtonsEnabled = RemoteConfigStore.getBoolean("FEATURE_TOP_SHARE_BUTTONS_ARTICLE_DETAIL", "disabled")
		val articleList = components.toMutableList()
		val publishInfoIndex = components.indexOfFirst {
			it.actionType == ArticleComponentType.PUBLISH_INFO
		}

		// Nothing is added when there is no PUBLISH_INFO component or when the flag is false.
		if (publishInfoIndex != -1 && topShareButtonsEnabled) {
			// With PUBLISH_INFO as the last component there is none after it, so the share buttons
			// are appended.
			val insertIndex = if (components.getOrNull(publishInfoIndex + 1)?.actionType == ArticleComponentType.TTS) {
				// A TTS component right after PUBLISH_INFO is skipped over: PUBLISH_INFO at 2 and
				// TTS at 3 put the buttons at 4.
				2
			} else {
				1
			}

			articleList.add(publishInfoIndex + insertIndex, ShareButtons())
		}

		return articleList
	}

	private fun extractImages(components: List<ArticleComponent>): List<Image> {
		// Pictures nested one level inside insets are included, placed after the top-level
		// pictures.
		val allComponents =
			components + components.filterIsInstance<InsetComponent>().flatMap { it.safeComponents }

		return allComponents
			.filterIsInstance<PictureComponent>()
			.mapNotNull { component ->
				component.picture?.let {
					// Only a picture with a null url is kept with an empty url; components with no
					// picture are dropped.
					Image(it.url ?: "", it.caption, it.credit)
				}
			}
	}

	class PaidArticleFlow(
		private val paywallFlow: Flow<List<PaywallBundle>>,
		private val articleDetail: ArticleDetail,
		private val temptationSdkEnabled: Boolean,
		private val interactor: ArticleDetailInteractor,
		private val articleId: String,
	) : Flow<ArticleBundleResponse> {
		override suspend fun collect(collector: FlowCollector<ArticleBundleResponse>) {
			// Each collection collects the paywall flow again, so the paid article may be fetched
			// once for every bundle list.
			paywallFlow.collect(
				PaywallBundlesCollector(
					collector, articleDetail, temptationSdkEnabled, interactor, articleId
				)
			)
		}
	}

	class PaywallBundlesCollector(
		private val collector: FlowCollector<ArticleBundleResponse>,
		private val articleDetail: ArticleDetail,
		private val temptationSdkEnabled: Boolean,
		private val interactor: ArticleDetailInteractor,
		private val articleId: String
	) : FlowCollector<List<PaywallBundle>> {
		override suspend fun emit(paywallBundles: List<PaywallBundle>) {
			val reducedContent = paywallBundles.map(PaywallBundle::reducedContent)
			// Paid content is wanted only when no bundle reports reduced content and the article
			// is marked restricted; a null restrictedContent counts as not restricted.
			val shouldFetchPaidArticle = reducedContent.contains(true).not() &&
					articleDetail.restrictedContent == true

			val paidArticle = when {
				// With the SDK flag off, the paid article is fetched whatever the bundles say.
				!temptationSdkEnabled -> interactor.fetchPaidArticle(articleId)
				shouldFetchPaidArticle -> interactor.fetchPaidArticle(articleId)
				else -> ArticleDetailPaidResponse()
			}

			// Share buttons go in before the notification suggestion, and the images are taken
			// from this list, which has no suggestion in it.
			val articleList = interactor.addShareButtons(
				articleDetail.componentsList + paidArticle.articleComponents)

			val pushNotificationSuggestion = articleDetail.pushCategories

			collector.emit(
				ArticleBundleResponse(
					articleDetail.trackingEvents ?: emptyList(),
					articleDetail.copy(
						componentsList = pushNotificationSuggestion?.let {
							interactor.insertNotificationSuggestion(
								articleList, pushNotificationSuggestion
							)
						} ?: articleList
					),
					interactor.extractImages(articleList),
					paywallBundles
				)
			)
		}
	}
}
