/*
 * Wraps an HTML fragment in a full page before loading it into the WebView: a fixed, non-zoomable
 * viewport, a background color and CSS caps that keep images, videos, iframes and text containers
 * within the view's width.
 */
package com.pritefen.webview

import android.webkit.WebView
import app.theme.DarkModeManager

/**
 * The default background is chosen from the dark mode state each time the function is called,
 * black when dark and white otherwise. Passing null explicitly still gives white through the elvis
 * fallback in the template.
 */
fun WebView.loadHtml(html: String, backgroundColor: String? = if (DarkModeManager.isDarkModeActive()) "#000000" else "#FFFFFF", baseUrl: String?) {
    // The html is inserted into the body as is, without escaping. The three trailing nulls are the
    // mime type, the encoding and the history URL.
    this.loadDataWithBaseURL(
        baseUrl,
        """                
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: ${backgroundColor ?: "#FFFFFF"};
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                    min-width: unset !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """,
        null,
        null,
        null,
    )
}
