package app.readlater

/** The tabs of my list: read-later articles and listen-later podcasts. */
enum class MyListScreenType { ARTICLE, PODCAST }
