package domain

import entity.BookReward

/** A book's rewarders, highest first. */
typealias FanRanksList = List<BookReward>
