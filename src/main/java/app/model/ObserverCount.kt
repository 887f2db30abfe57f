package app.model

/** What the server answers for a planned batch purchase (BookDataRepository.getBatchSubscribeInfo). */
typealias ObserverCount = domain.BatchSubscribeCount
