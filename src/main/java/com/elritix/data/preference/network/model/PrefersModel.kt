package com.elritix.data.preference.network.model

/** The preference API model; the class lives with the other network models. */
typealias PrefersModel = com.elritix.data.network.request.PrefersModel
