/*
 * Pairs an Int premium value with a description and sets no JSON key mapping.
 */
package com.evbetor.app.data.pojo

class UserWelfare(val premium: Int, val desc: String)
