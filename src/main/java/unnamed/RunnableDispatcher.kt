package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The tag picks the job. The target value must be the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class RunnableDispatcher(private val target: Any, private val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> DeferredAction.runDeferred(target as DeferredAction)

            1 -> {
                val req = target as ViewScanTask

                // The scan is skipped entirely while the crash shield has this class flagged.
                if (!CrashShieldHandler.isObjectCrashing(ViewScanTask::class.java)) {
                    // The inner catch takes every Exception, so only Errors and other
                    // non-Exception throwables reach the crash shield.
                    try {
                        try {
                            // The weak reference is read twice. Either read may be null, and both
                            // results must be non-null before any view is scanned.
                            val rootView = FeatureFlags.getRootView(req.activityRef.get())
                            val activity = req.activityRef.get()

                            if (rootView != null && activity != null) {
                                val views = ViewTraversal.collectViews(rootView)
                                for (view in views) {
                                    if (ViewFilter.shouldSkip(view)) continue

                                    val hint = ViewTraversal.textOf(view)
                                    // Views with empty text or text longer than 300 characters are
                                    // not registered.
                                    if (hint.length in 1..300) {
                                        ViewRegistry.register(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while scanning views are ignored
                        }
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, ViewScanTask::class.java)
                    }
                }
            }

            2 -> {
                val scheduled = target as ScheduledUpdate
                scheduled.update()
            }

            3 -> {
                val host = target as LayoutHost
                host.ready = true
            }

            4 -> {
                val timeBar = target as DefaultTimeBar
            }

            5 -> {
            }

            else -> {
                // This branch is taken for any tag other than 0 through 5.
                val pager = target as PagerController
                pager.setActive(true)
            }
        }
    }
}
