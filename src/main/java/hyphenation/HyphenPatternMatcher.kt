package hyphenation

import java.io.InputStream

/**
 * Liang hyphenation patterns of one language in a trie. A word is hyphenated by matching every
 * pattern against "_word_"; odd scores mark the places where the word may be split, no nearer than
 * leftMin chars to its start and rightMin to its end.
 *
 * Patterns are read from the classpath resource hyphenation/<code>.pat: whitespace-separated
 * patterns in the usual form, digits giving the score of the gap they stand in ("_ab1c", "2b1l").
 * A language without such a resource has no patterns, and its words are never split.
 */
class HyphenPatternMatcher(val trie: PatternTrieNode, val leftMin: Int, val rightMin: Int) {

    companion object {
        private val cache = HashMap<HyphenationLanguage?, HyphenPatternMatcher>()

        @JvmStatic
        @Synchronized
        fun getInstance(language: HyphenationLanguage?): HyphenPatternMatcher {
            return cache.getOrPut(language) {
                val trie = PatternTrieNode()
                if (language != null) {
                    HyphenPatternMatcher::class.java.classLoader
                        ?.getResourceAsStream("hyphenation/${language.code}.pat")
                        ?.use { readPatterns(it, trie) }
                }
                HyphenPatternMatcher(trie, 2, 2)
            }
        }

        private fun readPatterns(input: InputStream, trie: PatternTrieNode) {
            input.bufferedReader(Charsets.UTF_8).useLines { lines ->
                lines.flatMap { it.substringBefore('%').trim().split(Regex("\\s+")).asSequence() }
                    .filter { it.isNotEmpty() && !it.startsWith("%") }
                    .forEach { addPattern(trie, it) }
            }
        }

        /** Adds one pattern such as "a1b" to the trie: the letters form the path, the digits the points. */
        private fun addPattern(trie: PatternTrieNode, pattern: String) {
            val letters = ArrayList<Int>()
            val points = ArrayList<Int>()
            points.add(0)
            var i = 0
            while (i < pattern.length) {
                val cp = pattern.codePointAt(i)
                if (Character.isDigit(cp)) {
                    points[points.size - 1] = Character.digit(cp, 10)
                } else {
                    letters.add(Character.toLowerCase(cp))
                    points.add(0)
                }
                i += Character.charCount(cp)
            }
            var node = trie
            for (letter in letters) {
                node = node.children.getOrPut(letter) { PatternTrieNode() }
            }
            node.points = points.toIntArray()
        }
    }
}
