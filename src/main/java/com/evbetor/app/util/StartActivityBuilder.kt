package com.evbetor.app.util

import android.content.Intent

// Default no-op configuration for the intent
val StartActivityBuilder: Intent.() -> Unit = {}
