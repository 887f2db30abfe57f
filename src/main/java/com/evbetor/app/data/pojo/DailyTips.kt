/*
 * Wraps a single read-only description string and sets no JSON key mapping.
 */
package com.evbetor.app.data.pojo

class DailyTips(val desc: String)
