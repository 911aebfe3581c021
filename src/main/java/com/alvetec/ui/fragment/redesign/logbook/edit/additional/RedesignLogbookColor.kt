/*
 * Lists twelve vehicle colours, each pairing a capitalised display label with the lowercase server
 * name that toRedesignLogbookColor matches.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

enum class RedesignLogbookColor(val displayName: String, val serverName: String) {
    RED("Red", "red"),
    BLACK("Black", "black"),
    WHITE("White", "white"),
    GRAY("Gray", "gray"),
    BLUE("Blue", "blue"),
    YELLOW("Yellow", "yellow"),
    GREEN("Green", "green"),
    BROWN("Brown", "brown"),
    BEIGE("Beige", "beige"),
    SILVER("Silver", "silver"),
    ORANGE("Orange", "orange"),
    MULTICOLOR("Multicolor", "multicolor"),
}
