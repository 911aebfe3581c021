package com.alvetec.ui.fragment.redesign.settings.crossposting.connect

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.navigation.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Instagram sign-in page in a WebView. When Instagram redirects back with an authorization code,
 * the code is sent, with the connect data, to whoever listens on the result code, and the screen
 * closes.
 */
class SettingsCrosspostingConnectInstagramFragment :
    BaseMvvmFragment<ISettingsCrosspostingConnectInstagramVm>(0) {

    override val vm: ISettingsCrosspostingConnectInstagramVm by viewModel<SettingsCrosspostingConnectInstagramVm>()
    private val args by navArgs<SettingsCrosspostingConnectInstagramFragmentArgs>()
    private val appNavigator: AppNavigator by inject()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WebView(requireContext()).apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrlLoading(request.url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) (view as WebView).loadUrl(args.urlToLoad)
    }

    /**
     * The redirect that carries the authorization code ends the flow; every other page loads in
     * the WebView.
     */
    private fun onUrlLoading(url: Uri): Boolean {
        val code = url.getQueryParameter("code") ?: return false
        appNavigator.sendResult(args.resultCode, args.connectData.copy(instagramAuthCode = code))
        vm.onBackClick()
        return true
    }
}
