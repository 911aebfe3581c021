/*
 * Resolves ChatMessagesV2Vm through Koin for a fragment, binding it to the ViewModel store of
 * whatever owner the producer returns.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope

class KoinViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> androidx.lifecycle.ViewModel {
    override fun invoke(): androidx.lifecycle.ViewModel {
        val vmStore = ownerProducer().viewModelStore
        // Extras supplied by the caller take precedence; otherwise the fragment's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // The scope comes from the fragment, while the qualifier and parameters are passed through
        // unchanged to select and build the definition.
        return org.koin.androidx.viewmodel.resolveViewModel(
            vmClass = ChatMessagesV2Vm::class,
            viewModelStore = vmStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
