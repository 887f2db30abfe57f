package group.deny.app.reader

import com.elritix.data.SystemDataRepository

/**
 * Reader settings state that lives with the reader screen: the settings repository and how many
 * times the reading-mode guide has been checked in this session.
 */
class ReaderConfigState(val systemRepository: SystemDataRepository) {
    var guideCheckCount = 0
}
