package renderer

/** The renderer that turns pages along the vertical axis, as the gesture code names it. */
typealias CurlRenderer = TranslationVerticalRenderer
