/*
 * Test helpers shared by the domain tests. unused() gives a proxy that fails on any member, so
 * object fakes can delegate to it and override only what a test reaches. runPumpingMain drives
 * suspend code that needs the Robolectric main looper. author and userDetails build models with
 * fixed values apart from the arguments.
 */
package com.alvetec.domain

import android.os.Looper
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * An implementation of [T] whose every member fails; fakes delegate to it and override only what
 * a test reaches.
 */
inline fun <reified T : Any> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException("${T::class.simpleName}.${method.name} is not expected here")
    } as T

/**
 * Runs [block] off the main thread and keeps the main looper turning meanwhile, for code that
 * switches to Dispatchers.Main.
 */
fun <R> runPumpingMain(block: suspend CoroutineScope.() -> R): R {
    // The block runs on IO so this thread, which owns the Robolectric main looper, stays free to
    // idle it; GlobalScope keeps the job from being tied to any scope on this thread.
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val job = GlobalScope.async(Dispatchers.IO, block = block)
    // Each pass runs the tasks queued on the main looper, then sleeps 5 ms, until the block
    // finishes.
    while (!job.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The job is already complete, so this returns at once; await rethrows any exception the block
    // threw.
    return runBlocking { job.await() }
}

/**
 * Starts from Author.empty() and changes only the slug and the type, which defaults to LOGBOOK.
 */
fun author(slug: String, type: PosterType = PosterType.LOGBOOK): Author =
    Author.empty().copy(slug = slug, type = type)

/**
 * Only hidden_status varies; name and slug are both "driver", with counts at zero and the
 * registration flags true.
 */
fun userDetails(status: UserDetailsHiddenStatus): UserDetails = UserDetails(
    name = "driver", slug = "driver", firstname = null, surname = null, email = null,
    gender = null, country = null, region = null, city = null, birthDate = null, picture = null,
    unviewedInteractions = 0, needChangeProfile = false, points = 0, show_make_open_popup = false,
    reset_password_after_days = 0, hidden_status = status, invite_code = "", can_invite = false,
    max_invites_count = 0, available_invites_count = 0, is_password_filled = true,
    is_email_filled = true, is_registration_completed = true, socialInfo = null,
    crossposting_info = null,
)
