package menus

/** Callback of a [MenuBuilder] (item selected, mode change). */
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
