package lib.core.data.model

/** The reward the server grants for a watched ad. */
typealias AdReward = group.deny.ad.core.network.AdReward
