package com.alvetec.ui.fragment.redesign.channel

/**
 * Bound reference, so invoking it calls onAllLogbooksClick on this view model.
 */
internal fun RedesignChannelViewModel.onAllLogbooksClickRef(): () -> Unit =
    this::onAllLogbooksClick
