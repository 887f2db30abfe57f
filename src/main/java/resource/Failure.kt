package resource

/** A load that failed with this code and description. */
class Failure(val code: Int, val desc: String)
