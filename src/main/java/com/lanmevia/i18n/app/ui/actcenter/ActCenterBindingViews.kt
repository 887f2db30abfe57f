package com.lanmevia.i18n.app.ui.actcenter

import app.binding.ActivityCenterListBinding

// The event-centre fragment names the binding's list and status views by their short names.
internal val ActivityCenterListBinding.listView get() = actCenterListView
internal val ActivityCenterListBinding.statusLayout get() = actCenterListStatus
