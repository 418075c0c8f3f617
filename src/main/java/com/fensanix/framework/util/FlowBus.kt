package com.fensanix.framework.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** The app's event bus: each published event reaches the subscribers collecting then. */
object FlowBus {
    private val bus = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = bus

    fun publish(event: Any) {
        bus.tryEmit(event)
    }

    /** Runs [handler] on each [T] published while [owner] lives. */
    inline fun <reified T> subscribe(owner: LifecycleOwner, crossinline handler: (T) -> Unit) {
        owner.lifecycleScope.launch { events.filterIsInstance<T>().collect { handler(it) } }
    }
}
