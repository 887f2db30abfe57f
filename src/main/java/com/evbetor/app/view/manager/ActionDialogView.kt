package com.evbetor.app.view.manager

/**
 * The name the activities use for the action-dialog contract ChatDialogView.
 */
typealias ActionDialogView = ChatDialogView
