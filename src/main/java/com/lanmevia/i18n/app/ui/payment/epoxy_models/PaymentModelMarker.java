package com.lanmevia.i18n.app.ui.payment.epoxy_models;

/**
 * Marker interface with no members.
 */
public interface PaymentModelMarker {}
