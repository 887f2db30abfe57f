package com.lanmevia.i18n.app.ui.payment.epoxy_helpers
