package group.deny.app.reader

/** The reader's view model, under the name the bookmark and refresh code give it. */
typealias ReaderViewModel = BookReaderViewModel
