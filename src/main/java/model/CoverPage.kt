package model

import app.text.layout.Page

/**
 * The cover page shown before a book's first chapter: it carries no text, the chapter's
 * pageListener renders it.
 */
class CoverPage : Page()
