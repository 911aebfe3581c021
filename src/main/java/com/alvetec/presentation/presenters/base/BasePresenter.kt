/*
 * Gives presenters coroutine launchers tied to the view lifecycle, plus one shared mapping from
 * errors to view messages. launchMain, launchIO and asyncIO go through launchInScope or
 * inScopeAsync. These run the block under a supervisor job shared by the main and IO scopes. On
 * failure they switch to the main thread and call the caller's callback, proceedCommonError and
 * onError. destroyView cancels the children of that shared job, while launchFullLifeJob uses a
 * separate job cancelled only in onDestroy, whose failures are just logged.
 */
package com.alvetec.presentation.presenters.base

import android.util.Log
import com.arellomobile.mvp.MvpPresenter
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.presentation.view.base.BaseView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BasePresenter<View : BaseView> : MvpPresenter<View>(), KoinComponent {

    /**
     * Shared by uiScope and ioScope, so one cancelChildren call in destroyView stops work in both;
     * as a supervisor, a failing child does not cancel its siblings.
     */
    private val superJob = SupervisorJob()

    private val uiScope = CoroutineScope(context = Dispatchers.Main + superJob)

    private val ioScope = CoroutineScope(context = Dispatchers.IO + superJob)

    /**
     * Receives exceptions that escape a launched coroutine's own try/catch, such as one thrown
     * while handling an error, and reports them on the main thread like other failures.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("APP_TAG", "BasePresenter: handler throwable ${exception.message} $exception")

            launchMain {
                proceedCommonError(exception)
                onError(exception)
            }
        }
    }

    /**
     * Kept apart from superJob so destroyView leaves these coroutines running; only onDestroy
     * cancels them.
     */
    private val fullLifeJob = SupervisorJob()
    private val fullLifeIoScope = CoroutineScope(context = Dispatchers.IO + fullLifeJob)

    private val fullLifeHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("APP_TAG", "BasePresenter: fullLifeHandler throwable ${exception.message} $exception")
        }
    }

    /**
     * Maps a failure to one view reaction; for example an ApiException with code 401 or 601 goes
     * to onAuthError, 404 shows the not-found error, and 500 shows the exception's msg.
     */
    protected open fun proceedCommonError(throwable: Throwable) {
        Log.d("APP_TAG", "BasePresenter proceedCommonError: $throwable")
        Timber.e(throwable)

        when (throwable) {
            is UnknownHostException,
            is SocketTimeoutException -> viewState.showNetworkError()
            is ApiException -> {
                when (throwable.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    601 -> onAuthError(throwable.msg)
                    404 -> viewState.showNotFoundError()
                    else -> viewState.showError(message = throwable.msg)
                }
            }
            else -> {
                // A non-API exception with a null message falls back to the unknown-error view.
                throwable.message?.let {
                    viewState.showError(it)
                } ?: viewState.showUnknownError()
            }
        }
    }

    protected open fun onAuthError(message: String) {
        Log.d("APP_TAG", "BasePresenter onAuthError:")
        viewState.navigateToLogin()
    }
    protected open fun onError(throwable: Throwable) {}


    override fun attachView(view: View) {
        Log.d("APP_LIFECYLE", "${this::class.simpleName} attachView: ${view::class.simpleName}")
        super.attachView(view)
    }

    override fun onFirstViewAttach() {
        Log.d("APP_LIFECYLE", "${this::class.simpleName} onFirstViewAttach: ")
        super.onFirstViewAttach()
    }

    override fun detachView(view: View) {
        Log.d("APP_LIFECYLE", "${this::class.simpleName} detachView: ${view::class.simpleName}")
        super.detachView(view)
    }

    override fun destroyView(view: View) {
        Log.d("APP_LIFECYLE", "${this::class.simpleName} destroyView: ${view::class.simpleName}")
        super.destroyView(view)

        // cancelChildren rather than cancel keeps superJob active, so both scopes can still launch
        // when a view attaches again.
        superJob.cancelChildren()
    }

    override fun onDestroy() {
        Log.d("APP_LIFECYLE", "${this::class.simpleName} onDestroy:")
        super.onDestroy()

        // Stops coroutines started by launchFullLifeJob, the only place they are cancelled.
        fullLifeJob.cancelChildren()
    }


    /**
     * Runs on the main dispatcher with error processing always on.
     */
    fun <T : BaseView> BasePresenter<T>.launchMain(
        onErrorCallback: ((throwable: Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        launchInScope(uiScope, onErrorCallback, block)

    /**
     * With processErrors false, a failure only reaches onErrorCallback, skipping
     * proceedCommonError and onError.
     */
    fun <T : BaseView> BasePresenter<T>.launchIO(
        processErrors: Boolean = true,
        onErrorCallback: ((throwable: Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        launchInScope(ioScope, onErrorCallback, block, processErrors)

    /**
     * Switches dispatcher inside the calling coroutine and returns the block's result; no
     * presenter scope is used, so cancellation follows the caller.
     */
    suspend fun <T : BaseView, R> BasePresenter<T>.UI(block: suspend CoroutineScope.() -> R): R {
        return withContext(Dispatchers.Main) {
            block()
        }
    }

    suspend fun <T : BaseView, R> BasePresenter<T>.IO(block: suspend CoroutineScope.() -> R): R {
        return withContext(Dispatchers.IO) {
            block()
        }
    }


    private fun launchInScope(
        scope: CoroutineScope,
        onErrorCallback: ((throwable: Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit,
        processErrors: Boolean = true
    ): Job {
        return scope
            .launch(handler) {
                try {
                    block()
                } catch (ex: Throwable) {
                    // Error reactions run on the main thread because they drive viewState.
                    UI {
                        onErrorCallback?.invoke(ex)
                        if (processErrors) {
                            proceedCommonError(ex)
                            onError(ex)
                        }
                    }

                    // Ends the coroutine normally, so a failure already handled here is not
                    // rethrown to the handler.
                    return@launch
                }
            }
    }

    fun <T : BaseView, E> BasePresenter<T>.asyncIO(
        onErrorCallback: ((throwable: Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> E
    ): Deferred<E> {
        return inScopeAsync(ioScope, onErrorCallback, block)
    }

    /**
     * Unlike launchInScope, errors are always processed and then rethrown, so the Deferred
     * completes with the exception and a caller awaiting it sees the same failure.
     */
    protected fun <T> inScopeAsync(
        scope: CoroutineScope,
        onErrorCallback: ((throwable: Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> {
        return scope
            .async(handler) {
                try {
                    block()
                } catch (ex: Throwable) {
                    UI {
                        onErrorCallback?.invoke(ex)
                        proceedCommonError(ex)
                        onError(ex)
                    }

                    throw ex
                }
            }
    }

    /*
        * Launches coroutine in IO dispatcher, which lives until presenter is destroyed
        * When it launched it will live, till presenter destruction with viewState state ignoring
        * */
    protected fun <T> launchFullLifeJob(block: suspend CoroutineScope.() -> T): Job {
        // Failures here reach fullLifeHandler, which only logs them, so the view is never told.
        return fullLifeIoScope.launch(fullLifeHandler) {
            block()
        }
    }
}
