/*
 * Keeps a rotating list of H5 page configs and picks which one to show next. A value on
 * loadSubject fetches the config from the repository, keeps page entries with a nonzero id and no
 * rules, and restores the saved rotation index. nextConfig checks the expiry cycle, walks the list
 * from that index to an entry with showNum above zero, asks the repository to decrement that
 * count, saves the index and draws a delay in seconds that hideConfig uses for its timer. repo
 * must be set before nextConfig or checkConfigValid is called, since both read it.
 */
package group.deny.h5

import com.evbetor.app.injection.AppUtils
import group.deny.ad.core.AdsDataRepository
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import y6.ChapterApi
import yh.H5PageConfig
import yh.H5ResourceConfig

object H5ConfigManager {

    /**
     * Each emission triggers a reload of the configs, but only once repo has been set.
     */
    val loadSubject = AppUtils.newPublishSubject<Boolean>("create(...)")

    internal val disposables = CompositeDisposable()

    lateinit var repo: AdsDataRepository

    var repository: AdsDataRepository
        get() = repo
        set(value) {
            repo = value
        }

    /**
     * Seconds drawn by nextConfig from the current config's delay range; hideConfig waits this
     * long.
     */
    private var delaySeconds: Int = 0

    /**
     * Held so an earlier subscription can be removed from disposables before a new one replaces
     * it.
     */
    private var showObserver: LambdaObserver<*>? = null

    private var hideObserver: LambdaObserver<*>? = null

    val showSubject = AppUtils.newPublishSubject<Any>("create(...)")

    /**
     * Position in configs where the next search starts; persisted under h5_config_index.
     */
    private var configIndex = 0

    private val configs = mutableListOf<H5PageConfig>()

    private var currentConfig: H5PageConfig? = null

    /**
     * Whole config from the last load; its cycleTime sets how long the rotation stays valid.
     */
    private var expireConfig: H5ResourceConfig? = null

    init {
        loadSubject.subscribe {
            // Load requests that arrive before repo is set are dropped.
            if (::repo.isInitialized) {
                println()
                repo.getH5Config().observeOnMain().subscribe { config ->
                    println()
                    // Clearing first makes a reload replace the list instead of appending to it.
                    configs.clear()
                    expireConfig = config
                    config.pageConfig.forEach { item ->
                        if ((item.id != 0) && item.rules.isEmpty()) {
                            configs.add(item)
                        }
                    }
                    configIndex = ChapterApi.getInstance().getLong("h5_config_index").toInt()
                }
            }
        }
    }

    fun nextConfig(): H5PageConfig? {
        if (!checkConfigValid()) {
            // When the cycle has expired, the list is replaced by new H5PageConfig objects built
            // from each entry's fields.
            val tempList = configs.map {
                H5PageConfig(
                    it.id,
                    it.link,
                    it.startDelay,
                    it.startDelay,
                    it.minDelay,
                    it.maxDelay,
                    it.type,
                    it.flag, it.rules
                )
            }
            configs.clear()
            configs.addAll(tempList)
        }
        // The loop runs only if some entry still has showNum above zero; otherwise currentConfig
        // becomes null.
        currentConfig = configs.takeIf { it.isNotEmpty() }?.firstOrNull {
            // 可以展示
            it.showNum > 0
        }?.run {
            val index = configIndex
            do {
                // Wraps to the start, e.g. with 3 configs and configIndex 3 the search continues
                // at 0.
                if (configIndex >= configs.size) {
                    configIndex = 0
                }
                val config = configs[configIndex]
                if (config.showNum > 0) {
                    // The decrement runs in a new coroutine on the main dispatcher, so the stored
                    // count changes after this method returns.
                    CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                        repo.decrementH5ConfigShowNum(config.id)
                    }
                    // Moving past the chosen entry makes the next call start at the following one.
                    configIndex++
                    return@run config
                }
            } while (++configIndex != index)
            return@run null
        }
        // save config
        repo.dataSource.local
        // Saving the index lets rotation resume after a restart, since each load reads it back.
        ChapterApi.getInstance().putInt(configIndex, "h5_config_index")
        currentConfig.toString()
        val maxDelay = currentConfig?.maxDelay ?: 0
        // Example: minDelay 5 and maxDelay 10 give 5 to 9 seconds, as Random.nextInt excludes the
        // upper bound; maxDelay 0 uses minDelay as is.
        if (maxDelay != 0) {
            delaySeconds =
                Random.nextInt(currentConfig?.minDelay ?: 0, maxDelay)
        } else {
            delaySeconds = currentConfig?.minDelay ?: 0
        }
        return currentConfig
    }

    fun hideConfig() {
        // Removing the old observer from the CompositeDisposable also disposes it, so only one
        // timer is pending.
        hideObserver?.let {
            disposables.remove(it)
        }
        val timer =
            Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<Any>(
            { },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        timer.subscribe(observer)
        hideObserver = observer
        disposables.add(observer)
    }

    /**
     * 校验配置是否过期
     */
    fun checkConfigValid(): Boolean {
        // throws when repo has not been set
        repo.dataSource.local
        // A stored time of 0 means no cycle has started, so now is stored and the configs count as
        // valid.
        val initTime = ChapterApi.getInstance().getLong("h5_config_init_time")
        if (initTime == 0L) {
            repo.dataSource.local
            ChapterApi.getInstance().putLong(System.currentTimeMillis(), "h5_config_init_time")
            return true
        }
        val expire = expireConfig
        // Example: cycleTime 3600 ends the cycle one hour after initTime; with no config loaded
        // yet the cycle counts as expired.
        val valid =
            !(expire == null || System.currentTimeMillis() > expire.cycleTime * 1000L + initTime)
        // Expiry starts a new cycle: index back to 0, a new start time, and show counts reset
        // through the repository.
        if (!valid) {
            configIndex = 0
            repo.dataSource.local
            ChapterApi.getInstance().putInt(0, "h5_config_index")
            repo.dataSource.local
            ChapterApi.getInstance().putLong(System.currentTimeMillis(), "h5_config_init_time")
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                repo.resetH5ConfigShowNum()
            }
        }
        return valid
    }

    fun register() {
        // Dropping the earlier observer keeps a repeat call from leaving two subscriptions on
        // showSubject.
        showObserver?.let { disposables.remove(it) }
        // Every show event asks for the configs to be loaded again.
        val observer = LambdaObserver<Any>(
            { RegisterLambda(null) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        showSubject.subscribe(observer)
        showObserver = observer
        disposables.add(observer)
    }
}

/** The configs arrive on the main thread, where the rotation state is kept. */
private fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
