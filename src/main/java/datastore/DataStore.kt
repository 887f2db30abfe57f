package datastore

import network.Network

/** The preference store the preference repository reads (see [Network]). */
typealias DataStore = Network
