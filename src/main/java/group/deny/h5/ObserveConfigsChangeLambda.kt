/*
 * Replaces the shared configs list with each emitted list and rebuilds expireConfig from the
 * stored md5 plus the per-scope interval, cycle and block-image settings. It then reloads
 * configIndex, copies intervalTime into lastIndex and calls checkConfigValid last, so that check
 * sees all of the new values.
 */
package group.deny.h5

import y6.ChapterApi
import yh.H5PageConfig
import yh.H5ResourceConfig

internal object ObserveConfigsChangeLambda : (List<H5PageConfig>?) -> Unit {
    override fun invoke(it: List<H5PageConfig>?) {
        H5ConfigManager.configs.apply {
            clear()
            // A null list throws here after clear() has run, which leaves configs empty.
            addAll(it!!)
            size
        }
        val repo = H5ConfigManager.repo
        val md5 = repo.h5ConfigMd5
        val dataSource = repo.dataSource
        // These keys carry the scope id, for example "h5_config_interval_time:3" for scope 3,
        // while the h5_config_index key below does not.
        val intervalTime = ChapterApi.instance().getInt(0, "h5_config_interval_time:" + dataSource.scopeId())
        val cycleTime = ChapterApi.instance().getInt(0, "h5_config_cycle_time:" + dataSource.scopeId())
        val blockImage = ChapterApi.instance().getBoolean("h5_config_block_image:" + dataSource.scopeId(), false)
        H5ConfigManager.expireConfig =
            H5ResourceConfig(md5, intervalTime, cycleTime, blockImage, emptyList())
        H5ConfigManager.configIndex = ChapterApi.instance().getInt(0, "h5_config_index")
        H5ConfigManager.lastIndex = H5ConfigManager.expireConfig!!.intervalTime
        H5ConfigManager.checkConfigValid()
    }
}
