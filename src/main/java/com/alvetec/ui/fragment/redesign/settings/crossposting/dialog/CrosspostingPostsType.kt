/*
 * Lists the import modes that a crossposting posts row can stand for.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

enum class CrosspostingPostsType {
    MODE_IMPORT_NEW,
    MODE_IMPORT_LAST,
    MODE_IMPORT_ALL
}
