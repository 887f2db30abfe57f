package pages

import app.text.layout.Page

/**
 * The page after the last chapter: it carries no text, the chapter's pageListener renders it.
 */
class EndPage : Page()
