package hyphenation

/**
 * A node of the hyphenation pattern trie, keyed by code point. points holds the scores of the
 * pattern ending here, one per gap from before its first letter to after its last, or null when
 * no pattern ends here.
 */
class PatternTrieNode {
    val children: MutableMap<Int, PatternTrieNode> = HashMap()
    var points: IntArray? = null
}
