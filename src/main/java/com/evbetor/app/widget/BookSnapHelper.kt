package com.evbetor.app.widget

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a horizontal book row so that one book comes to rest in the middle after a fling.
 */
class BookSnapHelper : LinearSnapHelper()
