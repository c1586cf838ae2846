package unnamed

/**
 * Suspend lambda that runs a block inside a transaction (variants 0 and 1)
 * or while holding a lock (variant 2).
 */
class GuardedBlockLambda :
  SuspendLambdaBase,
  BinaryFunction {

  @JvmField
  var state: Any? = null

  @JvmField
  var label: Byte = 0

  @JvmField
  var savedValue: Any? = null

  @JvmField
  val variant: Byte

  @JvmField
  val receiver: Any?

  @JvmField
  val completion: SuspendLambdaBase?

  // variant 2: runs the block while holding the lock
  constructor(semaphore: SuspendingLock?, flow: LockedBlock?, completion: CoroutineContinuation?) : super(2, completion) {
    variant = 2
    receiver = semaphore
    this.completion = flow
  }

  // variants 0 and 1: run the block inside a transaction
  constructor(scope: Scope?, completion: CoroutineContinuation?, scopeContext: ScopeContext?, type: Byte) : super(2, completion) {
    variant = type
    receiver = scope
    this.completion = scopeContext
  }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (variant.toInt()) {
      // A fresh copy runs each call with p1 as its argument. This instance is never resumed
      // directly.
      0, 1 -> create(p2 as CoroutineContinuation?, p1 as SuspendAction?) as GuardedBlockLambda
      else -> create(p2 as CoroutineContinuation?, p1 as LaunchScope?) as GuardedBlockLambda
    }.invokeSuspend(UnitValue.INSTANCE)

  override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
    when (variant.toInt()) {
      // The argument is parked in savedValue, and label 0 reads it back as the connection.
      0 -> GuardedBlockLambda(
        receiver as Scope?,
        completion,
        this.completion as ScopeContext?,
        0
      ).also { it.savedValue = value }
      1 -> GuardedBlockLambda(
        receiver as Scope?,
        completion,
        this.completion as ScopeContext?,
        1
      ).also { it.savedValue = value }
      else -> GuardedBlockLambda(
        receiver as SuspendingLock?,
        this.completion as LockedBlock?,
        completion
      )
    }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = SuspendMarker.COROUTINE_SUSPENDED

    if (variant.toInt() == 0 || variant.toInt() == 1) {
      val scopeContext = completion as ScopeContext?
      val scope = receiver as Scope?
      var mode: StartMode? = StartMode.IMMEDIATE
      var connection: SuspendAction? = null
      var value: Any? = null
      var active: Any? = null
      // step at which execution continues after the resumed suspension point
      var step: Int
      // Locals do not survive suspension. Each label restores them from state and savedValue,
      // which are written just before the matching suspension point.
      when (this.label.toInt()) {
        0 -> {
          ResultUtils.throwOnFailure(result)
          connection = savedValue as SuspendAction?
          savedValue = connection
          state = mode
          this.label = 1
          active = connection!!.isActive(this)
          if (active === suspended) return suspended
          step = 1
        }
        1 -> {
          mode = state as StartMode?
          connection = savedValue as SuspendAction?
          ResultUtils.throwOnFailure(result)
          active = result
          step = 1
        }
        2 -> {
          mode = state as StartMode?
          connection = savedValue as SuspendAction?
          ResultUtils.throwOnFailure(result)
          step = 2
        }
        3 -> {
          connection = savedValue as SuspendAction?
          ResultUtils.throwOnFailure(result)
          value = result
          step = 3
        }
        4 -> {
          value = savedValue
          ResultUtils.throwOnFailure(result)
          active = result
          step = 4
        }
        5 -> {
          ResultUtils.throwOnFailure(result)
          return result
        }
        else -> {
          Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
          return null
        }
      }

      if (step == 1) {
        // An inactive connection needs the tracker synced before starting. Otherwise the sync is
        // skipped.
        if (!(active as Boolean)) {
          val tracker = scope!!.tracker()
          savedValue = connection
          state = mode
          this.label = 2
          if (tracker.sync(this) === suspended) return suspended
        }
        step = 2
      }
      if (step == 2) {
        val launcher = Launcher(null, scopeContext, variant)
        savedValue = connection
        state = null
        this.label = 3
        value = connection!!.start(mode, launcher, this)
        if (value === suspended) return suspended
        step = 3
      }
      if (step == 3) {
        // Only the start result is needed after the next suspension, so it takes the connection's
        // slot in savedValue.
        savedValue = value
        this.label = 4
        active = connection!!.isActive(this)
        if (active === suspended) return suspended
      }
      // The connection went inactive while the block ran, so the tracker is refreshed
      // asynchronously rather than awaited.
      if (!(active as Boolean)) {
        scope!!.tracker().refreshAsync()
      }
      return value
    }

    val unit = UnitValue.INSTANCE
    val lock: SuspendingLock?
    val block: LockedBlock?
    when (this.label.toInt()) {
      0 -> {
        ResultUtils.throwOnFailure(result)
        lock = receiver as SuspendingLock?
        block = completion as LockedBlock?
        state = lock
        savedValue = block
        this.label = 1
        val permits = lock!!.permits
        val ownerOffset = SuspendingLock.OWNER_OFFSET
        while (true) {
          val unsafe = UnsafeAccess.UNSAFE
          val permitsOffset = PermitCounter.PERMITS_OFFSET
          val available = unsafe.getIntVolatile(lock, permitsOffset)
          // A count above the permit limit is not trusted. It is first clamped back to the limit
          // by the loop below, and the read is then retried.
          if (available <= permits) {
            var acquired: Any?
            if (available <= 0) {
              // no free permit: wait in the queue until one is handed over
              val waiter = CancellableContinuations.getOrCreate(ContinuationIntrinsics.intercepted(this))
              try {
                val lockWaiter = LockWaiter(lock, waiter)
                while (true) {
                  // The decrement claims a permit. A positive previous count means a permit was
                  // free after all, so the waiter resumes at once instead of being queued.
                  val previous = PermitCounter.PERMITS_UPDATER.getAndDecrement(lock)
                  if (previous <= permits) {
                    if (previous > 0) {
                      val ownerUpdater = SuspendingLock.OWNER_UPDATER
                      val owner = lockWaiter.lock
                      ownerUpdater.set(owner, null)
                      val continuation = lockWaiter.continuation
                      val release = MultiLambda(owner, lockWaiter, 12)
                      continuation.resumeWithMode(unit, continuation.resumeMode, HandlerWrapper(release, 1))
                      break
                    }
                    // Queueing can fail when the count changes concurrently. The loop then
                    // decrements again rather than suspending without a place in the queue.
                    if (lock.enqueueWaiter(lockWaiter)) {
                      break
                    }
                  }
                }
              } catch (e: Throwable) {
                // The waiter was created for this attempt, so it is released before the failure
                // propagates. Otherwise it would stay claimed with no one to resume it.
                waiter.releaseClaimed()
                throw e
              }
              // A suspended result means the waiter is queued. Any other result means the permit
              // is already held.
              acquired = waiter.getResult()
              if (acquired !== suspended) {
                acquired = unit
              }
              if (acquired !== suspended) {
                acquired = unit
              }
            } else {
              // fast path: take a free permit
              if (!unsafe.compareAndSwapInt(lock, permitsOffset, available, available - 1)) {
                continue
              }
              unsafe.putObjectVolatile(lock, ownerOffset, null)
              acquired = unit
            }
            if (acquired !== suspended) {
              break
            }
            return suspended
          }
          // more permits than allowed: bring the count back to the limit
          do {
            val unsafeAccess = UnsafeAccess.UNSAFE
            val offset = PermitCounter.PERMITS_OFFSET
            val current = unsafeAccess.getIntVolatile(lock, offset)
            val limit = lock.permits
          } while (current > limit && !unsafeAccess.compareAndSwapInt(lock, offset, current, limit.toInt()))
        }
      }
      1 -> {
        block = savedValue as LockedBlock?
        lock = state as SuspendingLock?
        ResultUtils.throwOnFailure(result)
      }
      // Resumption after the block suspended. The lock is released whether the block failed or
      // succeeded.
      2 -> {
        val heldLock = state as SuspendingLock?
        try {
          ResultUtils.throwOnFailure(result)
        } catch (e: Throwable) {
          heldLock!!.unlock(null)
          throw e
        }
        heldLock!!.unlock(null)
        return unit
      }
      else -> {
        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }

    // The lock is held from here on. Every exit path, whether throwing, finishing, or resuming in
    // label 2, must unlock exactly once.
    val outcome = try {
      val work = SuspendBlockLambda(block, null, 9)
      state = lock
      savedValue = null
      this.label = 2
      Dispatch.runSuspend(work, this)
    } catch (e: Throwable) {
      lock!!.unlock(null)
      throw e
    }
    if (outcome === suspended) return suspended
    lock!!.unlock(null)
    return unit
  }
}
