/*
 * Holds a personalized filter's books together with a total count they report.
 */
package app.model

data class PersonalizedFilterBooks(
    @JvmField val books: List<PersonalizedBookItem>,
    @JvmField val total: Int
)
