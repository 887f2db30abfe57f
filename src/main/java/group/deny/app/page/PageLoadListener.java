package group.deny.app.page;

/**
 * Told by the page view what the reader is showing: the page within the chapter, the chapter
 * turned to, and a paragraph picked by a long press.
 */
public interface PageLoadListener {

    void onPageChanged(int position, int chapterSize, int readMode);

    void onChapterSelected(int chapterId);

    void onTextSelected(int position, String text);
}
