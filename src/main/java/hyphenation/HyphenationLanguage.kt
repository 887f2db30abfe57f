package hyphenation

/**
 * Languages with hyphenation patterns; code names the pattern file.
 */
enum class HyphenationLanguage(val code: String) {
    EN_US("en-us"),
    DE("de"),
    ES("es"),
    FR("fr"),
    PT("pt"),
    RU("ru"),
    ID("id"),
    TH("th")
}
