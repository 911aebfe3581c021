/*
 * Base view model that exposes toolbar and loading state as state flows and requests back
 * navigation by emitting a timestamp. Subclasses override the empty hooks they need and attach one
 * of two exception handlers to their coroutines. backErrorHandler reports the error and leaves the
 * screen. snackBarErrorHandler only reports it, so the user stays on the screen. In both handlers,
 * an ApiException with code 401 or 601 sends the user to auth.
 */
package com.alvetec.ui.fragment.base.groupie.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.isNetworkConnectionError
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class BaseMvvmViewModel : ViewModel(), IBaseMvvmViewModel, KoinComponent {
    /**
     * The value is the time of the last back request; 0 means none. A state flow drops equal
     * values, so each request needs a fresh timestamp to reach collectors.
     */
    override val onBackActionFlow: MutableStateFlow<Long> = MutableStateFlow(0)

    /**
     * A field, not a property with a getter, so it does not clash with isLoadingFlow() on the JVM.
     */
    @JvmField
    internal val isLoadingFlow = MutableStateFlow(false)

    override val titleFlow = MutableStateFlow<String?>(null)
    override val subTitleFlow = MutableStateFlow<String?>(null)
    override val navIconResFlow = MutableStateFlow<Int?>(null)
    override val menuResFlow = MutableStateFlow<Int?>(null)

    override fun isLoadingFlow() = isLoadingFlow

    override fun onCreated() {

    }

    override fun onDestroyed() {

    }

    override fun onMenuItemClicked(itemId: Int) {

    }

    override fun onRefresh() {

    }

    /**
     * Open so subclasses can reset more state after an error. emit is a suspend call, so it is
     * launched, which lets the non-suspending snackBarErrorHandler call this.
     */
    protected open fun loadingClearAfterErrorActions() {
        viewModelScope.launch {
            isLoadingFlow().emit(false)
        }
    }

    /**
     * Runs action in the caller's coroutine context, with no dispatcher switch, and returns its
     * result.
     */
    protected suspend fun <R> loadInBg(action: suspend () -> R): R {
        return action()
    }

    protected fun navigateBack() {
        viewModelScope.launch {
            onBackActionFlow.emit(System.currentTimeMillis())
        }
    }

    override fun onBackClick() {
        navigateBack()
    }

    /**
     * Both are resolved through Koin when the view model is constructed.
     */
    internal val errorNavigator: AppNavigator = get()
    internal val errorResources: AppResources = get()
    /**
     * Prints the exception, then does the rest in viewModelScope: clears loading and checks
     * network errors before API codes.
     */
    protected val backErrorHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        viewModelScope.launch {
            isLoadingFlow().emit(false)
            if(exception.isNetworkConnectionError()){
                errorNavigator.showSnack(errorResources.getString(R.string.error_network_message), SnackBarType.RED)
                onBackClick()
            } else if(exception is ApiException && exception.code == HttpURLConnection.HTTP_UNAUTHORIZED){//TODO refactor duplicated code
                errorNavigator.showSnack(errorResources.getString(R.string.error_login_required), SnackBarType.RED)
                errorNavigator.back()
                errorNavigator.toAuth()
            } else if (exception is ApiException && exception.code == 601){
                errorNavigator.showSnack(errorResources.getString(R.string.error_login_required), SnackBarType.RED)
                errorNavigator.back()
                errorNavigator.toAuth()
            } else {
                // Any other failure shows a toast with its message, or the fallback text, then
                // leaves the screen.
                errorNavigator.showToast(exception.message ?: "Unknown error")
                onBackClick()
            }
        }
    }

    /**
     * Runs without launching, except for the loading reset. ApiException is checked before network
     * errors, so an ApiException always shows its own msg, as with code 500.
     */
    val snackBarErrorHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        loadingClearAfterErrorActions()
        if(exception is ApiException){
            when(exception.code){
                601, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    errorNavigator.showSnack(errorResources.getString(R.string.error_login_required), SnackBarType.RED)
                    // Unlike backErrorHandler, it opens auth without popping the current screen.
                    errorNavigator.toAuth()
                }
                else -> errorNavigator.showSnack(exception.msg, SnackBarType.RED)
            }
        } else if(exception.isNetworkConnectionError()){
            errorNavigator.showSnack(errorResources.getString(R.string.error_network_message), SnackBarType.RED)
        } else {
            errorNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
        }
    }
}
