package domain

/** How many chapters of a batch are still to buy. */
typealias BatchSubscribeCount = Int
