package com.alvetec.ui.fragment.redesign.post.editor

/**
 * Exposes onShortVideoDescriptionChanged as a function reference that callers can pass as a
 * callback.
 */
internal fun RedesignPostEditorVm.shortVideoDescriptionCallback() = ::onShortVideoDescriptionChanged
