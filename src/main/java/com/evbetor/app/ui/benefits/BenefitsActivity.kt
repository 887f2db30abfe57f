/*
 * Hosts the benefits list by placing a new BenefitsFragment in the window's content container on
 * creation. It reports page start and end to the analytics agent as the screen resumes and pauses.
 */
package com.evbetor.app.ui.benefits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmevia.i18n.app.R
import com.umeng.analytics.MobclickAgent

class BenefitsActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_benefits)
    supportFragmentManager
        .beginTransaction()
        .replace(android.R.id.content, BenefitsFragment.newInstance())
        .commit()
  }

  override fun onPause() {
    super.onPause()
    // Page end is sent before the agent's pause, which is the reverse of the order used in
    // onResume.
    MobclickAgent.onPageEnd("benefits_list")
    MobclickAgent.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    MobclickAgent.onResume(this)
    MobclickAgent.onPageStart("benefits_list")
  }

  companion object {
    @JvmStatic
    fun start(context: Context) {
      context.startActivity(Intent(context, BenefitsActivity::class.java))
    }
  }
}
