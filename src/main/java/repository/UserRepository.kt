package repository

/** The user repository under the name the notification screen uses. */
typealias UserRepository = com.elritix.data.UserDataRepository
