/*
 * Wraps one of several deferred actions in a Runnable. taskType picks the action, and the two
 * parameters are cast to the types that action needs. A caller must therefore pair each code with
 * matching arguments, or run fails with a ClassCastException. Codes 1 through 7 are matched
 * explicitly, and any other code is handled as the audio decoder-disabled notification.
 */
package unnamed

import android.util.Pair

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.TimeUnit

class DispatchRunnable2(val taskType: Int, val parameter1: Any?, val parameter2: Any?) : Runnable {
    override fun run() {
        when (this.taskType) {
            1 -> com.applovin.exoplayer2.b.g.a.j(this.parameter1 as com.applovin.exoplayer2.b.g.a, this.parameter2 as Exception)
            2 -> com.applovin.exoplayer2.d.g.a.f(this.parameter1 as com.applovin.exoplayer2.d.g.a, this.parameter2 as com.applovin.exoplayer2.d.g)
            3 -> com.applovin.exoplayer2.m.n.a.f(this.parameter1 as com.applovin.exoplayer2.m.n.a, this.parameter2 as String)
            // Adds the event to its session under the collection's lock. It then flushes at once
            // if flushing is not explicit-only and the count passes the threshold. Otherwise, if
            // no flush is pending, it schedules one in 15 seconds.
            4 -> {
                val accessTokenAppId = this.parameter1 as AccessTokenAppIdPair
                val appEvent = this.parameter2 as AppEvent
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        val collection = AppEventQueue.appEventCollection
                        synchronized(collection) {
                            // If no session state exists for this pair, the event is not stored.
                            collection.getSessionEventsState(accessTokenAppId)?.addEvent(appEvent)
                        }
                        if (AppEventsLoggerImpl.companion.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
                            AppEventQueue.appEventCollection.getEventCount() > AppEventQueue.flushThreshold
                        ) {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.scheduledFuture == null) {
                            AppEventQueue.scheduledFuture =
                                AppEventQueue.executor.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            5 -> {
                val wrapper = this.parameter1 as BillingClientWrapper
                val queryPurchaseHistoryRunnable = this.parameter2 as Runnable
                if (!CrashShieldHandler.isObjectCrashing(BillingClientWrapper::class.java)) {
                    try {
                        // Queries a copy of the purchase SKUs, so later changes to the wrapper's
                        // list do not affect this query.
                        wrapper.querySkuDetails(ArrayList(wrapper.purchaseSkus), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, BillingClientWrapper::class.java)
                    }
                }
            }
            6 -> SuggestedEventsListener.companion.processPrediction(
                this.parameter1 as String,
                this.parameter2 as String,
                FloatArray(0)
            )
            7 -> {
                val listener = this.parameter1 as MediaSourceList.ForwardingEventListener
                val pair = this.parameter2 as Pair<*, *>
                // The pair carries an Int first and the media period id second.
                listener.mediaSourceList.eventListener.onDrmEvent(pair.first as Int, pair.second as MediaSource.MediaPeriodId)
            }
            else -> {
                val dispatcher = this.parameter1 as AudioEventDispatchers.EventDispatcher
                val counters = this.parameter2 as DecoderCounters
                dispatcher.listener.onDisabled(counters)
            }
        }
    }
}
