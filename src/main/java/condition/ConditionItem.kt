package condition

/**
 * One option of a search or genre condition list. value has the form "filterType,name,key", for
 * example "sort,Newest,2".
 */
data class ConditionItem(var isSelected: Boolean, val value: String)
