package searchentity

/** A keyword the user searched for (table search_keyword_history); [time] in ms. */
class SearchKeyword {
    var id: Long = 0
    var keyword: String = ""
    var time: Long = System.currentTimeMillis()
}
