package group.deny.reader.config

/**
 * The reader's option config as the controller panel names it: the panel edits the same
 * OptionConfig the page layout observes.
 */
typealias SettingBuilder = OptionConfig
