package com.elritix.common.transform

// Carries a value that may be null through an Rx chain, which rejects null items.
class ValueWrapper(val value: Any?)
