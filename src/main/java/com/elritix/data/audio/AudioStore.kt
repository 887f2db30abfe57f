package com.elritix.data.audio

/**
 * The audio side's store as RepositoryProvider registers it. [kind] only tells instances apart;
 * the audio cache and service are built beside it and kept by their own users.
 */
class AudioStore(val kind: Int)
