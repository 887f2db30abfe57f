package group.deny.app.reader

import group.deny.app.page.PageStateListener

/**
 * Listener of taps in the centre (menu) area of the page view; receiver is the ReaderActivity,
 * whose controller panels the tap toggles.
 */
class MenuAreaListener(val receiver: Any) : PageStateListener
