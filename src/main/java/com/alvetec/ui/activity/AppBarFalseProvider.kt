package com.alvetec.ui.activity

/** Обработчик по умолчанию для AppBarConfiguration в setToolbar: всегда `false`. */
internal val AppBarFalseProvider: () -> Boolean = { false }
