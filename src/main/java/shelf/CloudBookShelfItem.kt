package shelf

/**
 * An entry of the shelf kept on the server: a book (CloudBookShelfModel) or a folder of books
 * (CloudBookShelfFolderModel).
 */
interface CloudBookShelfItem
