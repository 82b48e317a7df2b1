/*
 * Callback taking an optional cause that removes its waiter from the owner's waiters while holding
 * the owner's lock.
 */
package unnamed

class RemoveWaiterOnCancel(
    val owner: WaiterQueue,
    waiter: CancellableWaiterImpl<Unit>
) : (Throwable?) -> Unit {
    val waiter: CancellableWaiter<Unit> = waiter

    override fun invoke(cause: Throwable?) {
        synchronized(owner.lock) {
            owner.waiters.remove(waiter)
        }
    }
}
