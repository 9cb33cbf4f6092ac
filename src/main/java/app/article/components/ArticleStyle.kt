/*
 * Components such as Picture and the inline article view compare against Collections to change
 * their colors or hide captions.
 */
package app.article.components

/**
 * How an article is drawn, picked per article in ComponentsList: UAM and advertorial articles
 * first, then collections, else regular.
 */
enum class ArticleStyle {
    Regular,
    Collections,
    UAM,
    Advertorial,
}
