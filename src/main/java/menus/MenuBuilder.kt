package menus

/** AppCompat's menu model. */
typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder
