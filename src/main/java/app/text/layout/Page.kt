package app.text.layout

/**
 * One page of a chapter as the reader shows it: a text page, the chapter cover page or the end
 * page after the last chapter.
 */
abstract class Page
