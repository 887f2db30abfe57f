package app.model

/**
 * The lists hold Any, so callers must check element types; banner may be null.
 */
data class Benefits(
	val welfareList: ArrayList<Any>,
	val onceList: ArrayList<Any>,
	val reuseList: ArrayList<Any>,
	val banner: WelfareTask?,
	/** The page of the welfare rules. */
	val ruleUrl: String = "",
)
